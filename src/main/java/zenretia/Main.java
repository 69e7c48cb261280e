/*
 * Opens the window with a frame period taken from FRAMERATE.
 */
package zenretia;

public class Main
{

  private static long FRAMERATE = 100;
  
  public Main()
  {
  }
  
  
  public static void main(String[] args)
  {
    // 1000/100 = 10 ms, and times 1000000 that is 10000000 ns.
    long zeitdauer = 1000/FRAMERATE*1000000;
    UniOlGlFenster gl = new UniOlGlFenster(zeitdauer);
  }

}
