/*
 * Builds the main Swing window: a 512x512 OpenGL canvas in the center, two read-only status fields
 * below it and two to its right. setTest1 takes a draw time and an action time and folds each into
 * a 100-slot ring buffer. It keeps running minimum and maximum values and shows the averages
 * together with the last frame count given to setTest2. Closing the window stops the canvas's
 * game.
 */
package zenretia;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.media.opengl.AWTGraphicsConfiguration;
import javax.media.opengl.AWTGraphicsDevice;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLDrawableFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class UniOlGlFenster. Diese Klasse stellt ein UniOl Fenster für OpenGL bereit. Hier wird
 * nur noch das Fenster generiert.
 */
public class UniOlGlFenster extends JFrame implements WindowListener
{

  /**
   * Preferred size of the render panel, which the canvas also receives as its starting size.
   */
  private final static int FENSTERBREITE = 512;
  private final static int FENSTERHOEHE = 512;

  private UniOlGlCanvas glcanvas;

  private JTextField jTFtest1;
  private JTextField jTFtest2;
  private JTextField jTFtest3;
  private JTextField jTFtest4;

  //Zeiten für Statuszeiten----------
  private long[] zeichnenpuffer;
  /**
   * The average is taken over all 100 slots, so slots not yet filled count as zero.
   */
  private long zeichnendurchschnittzeit;
  private long zeichnenmaxzeit;
  /**
   * Starts high so that the first sample becomes the minimum; the minimum and maximum are never
   * reset.
   */
  private long zeichnenminzeit;
  private long[] aktionpuffer;
  private long aktiondurchschnittzeit;
  private long aktionmaxzeit;
  private long aktionminzeit;
  /**
   * The next ring-buffer slot, wrapping from 99 back to 0.
   */
  private int zaehleraktion = 0;
  private int zaehlerzeichnen = 0;
  /**
   * The last value from setTest2, shown on the next setTest1 call.
   */
  private int framerate = 0;
  //-----------------------------------

    /**
     * Konstruktor
     *
     * @param zeitdauer Periode in Nanosekunden
     */
    public UniOlGlFenster(long zeitdauer)
    {
        super("UniOlGl Billard Projekt Version 0.8");

        zeichnenpuffer = new long[100];
        aktionpuffer = new long[100];
        for(int i = 0;i<100;i++)
        {
            zeichnenpuffer[i] = 0;
            aktionpuffer[i] = 0;
        }
        zeichnenmaxzeit = 0;
        zeichnenminzeit = 9999999999L;
        aktionmaxzeit = 0;
        aktionminzeit = 9999999999L;
        zeichnendurchschnittzeit = 0;
        aktiondurchschnittzeit = 0;

    // RootPanel
    Container c = getContentPane();
    c.setLayout(new BorderLayout());

    // SpielPanel
    c.add(erstellSwingPanelMitGlCanvas(zeitdauer), BorderLayout.CENTER);

    // InfoPanel
    JPanel info = new JPanel();
    info.setLayout(new BoxLayout(info, BoxLayout.X_AXIS));
    jTFtest1 = new JTextField("");
    jTFtest1.setEditable(false);
    info.add(jTFtest1);
    jTFtest2 = new JTextField("");
    jTFtest2.setEditable(false);
    info.add(jTFtest2);
    c.add(info, BorderLayout.SOUTH);

    // GameControl
    JPanel gamecontrol = new JPanel();
    gamecontrol.setLayout(new BoxLayout(gamecontrol, BoxLayout.X_AXIS));
    jTFtest3 = new JTextField("");
    jTFtest3.setEditable(false);
    gamecontrol.add(jTFtest3);
    jTFtest4 = new JTextField("");
    jTFtest4.setEditable(false);
    gamecontrol.add(jTFtest4);
    c.add(gamecontrol, BorderLayout.EAST);

    // WindowListener
    addWindowListener(this);

    // Pack
    pack();

    // pack sizes the frame from the panels' preferred sizes before it is shown.
    setVisible(true);
    }
    
    /**
     * A draw time of zero or less is not stored and does not advance its slot, while an action
     * time is always stored. Both averages are recomputed every call: after ten action samples of
     * 5000, the average is 50000/100 = 500.
     */
    private void neueZeitBerechnen(long zeichnen,long aktion)
    {
        if(zeichnen>0)//vermeidung der 0-Werte
        {
            zeichnenpuffer[zaehlerzeichnen] = zeichnen;
            if(zeichnenmaxzeit < zeichnen)
            {
                zeichnenmaxzeit = zeichnen;
            }
            if(zeichnenminzeit > zeichnen)
            {
                zeichnenminzeit = zeichnen;
            }
            zaehlerzeichnen++;
            if(zaehlerzeichnen == 100)
            {
                zaehlerzeichnen = 0;
            }
        }
        // Zero action times are stored too, so they can pull the action minimum down to 0.
        aktionpuffer[zaehleraktion] = aktion;
        if(aktionmaxzeit < aktion)
        {
            aktionmaxzeit = aktion;
        }
        if(aktionminzeit > aktion)
        {
            aktionminzeit = aktion;
        }
        
        zeichnendurchschnittzeit = 0;
        aktiondurchschnittzeit = 0;
        // Sums all 100 slots again on every call.
        for(int i = 0;i<100;i++)
        {
            zeichnendurchschnittzeit += zeichnenpuffer[i];
            aktiondurchschnittzeit += aktionpuffer[i];
        }
        // Integer division truncates, so a sum of 199 gives an average of 1.
        zeichnendurchschnittzeit = zeichnendurchschnittzeit /100;
        aktiondurchschnittzeit = aktiondurchschnittzeit /100;
        
        zaehleraktion++;
        if(zaehleraktion == 100)
        {
            zaehleraktion = 0;
        }
        
    }

  /**
   * Wraps the canvas in a transparent panel so the panel's preferred size sets the canvas area.
   */
  private JPanel erstellSwingPanelMitGlCanvas(long period)
  {
    // erstelle im SwingPanel ein Panel ohne Hintergrund
    JPanel renderPane = new JPanel();
    renderPane.setLayout(new BorderLayout());
    renderPane.setOpaque(false);
    renderPane.setPreferredSize(new Dimension(FENSTERBREITE, FENSTERHOEHE));

    // erstelle im Panel einen Canvas fuer OpenGL Befehle
    glcanvas = erstellOpenGlCanvas(period);
    renderPane.add(BorderLayout.CENTER, glcanvas);
    // Makes the canvas focusable and requests focus so it can take keyboard input.
    glcanvas.setFocusable(true);
    glcanvas.requestFocus();

    // reshape OpenGL Canvas bei Vergroesserung
    renderPane.addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent evt)
      {
        // Passes the panel's new width and height to the canvas.
        Dimension d = evt.getComponent().getSize();
        glcanvas.reshape(d.width,d.height);
      }
    });
    return renderPane;
  }

  private UniOlGlCanvas erstellOpenGlCanvas(long period)
  {
    // erstelle OpenGL Beschreibung
    GLCapabilities caps = new GLCapabilities();
    // Asks for an 8-bit stencil buffer.
    caps.setStencilBits(8);

    AWTGraphicsDevice dev = new AWTGraphicsDevice(null);
    AWTGraphicsConfiguration awtConfig = (AWTGraphicsConfiguration) 
      GLDrawableFactory.getFactory().chooseGraphicsConfiguration(caps, null, dev);
    GraphicsConfiguration config = null;
    // chooseGraphicsConfiguration may return null; the canvas then gets a null configuration.
    if (awtConfig != null)
    {
      config = awtConfig.getGraphicsConfiguration();
    }
    
    // erstelle OpenGL Canvas
    return new UniOlGlCanvas(this, period, FENSTERBREITE, FENSTERHOEHE, config, caps);
  }
  
  /**
   * Records the two times, then refreshes both status fields with averages, maxima, minima and the
   * stored frame count.
   */
  public void setTest1(long zeich, long aktion)
  {
      neueZeitBerechnen(zeich, aktion);
      
    jTFtest1.setText("zeichnen: " + zeichnendurchschnittzeit + " max " + zeichnenmaxzeit + " min " + zeichnenminzeit);
    jTFtest2.setText("aktion " + aktiondurchschnittzeit + " max " + aktionmaxzeit + " min " + aktionminzeit +"  fps"+framerate);
  }
  
  public void setTest2(int frames)
  {
      // Only stores the count; the display updates on the next setTest1.
      framerate = frames;
  }
  

  //FENSTER
  @Override
  public void windowActivated(WindowEvent e)
  {
  }

  @Override
  public void windowDeactivated(WindowEvent e)
  {
  }

  @Override
  public void windowDeiconified(WindowEvent e)
  {
  }

  @Override
  public void windowIconified(WindowEvent e)
  {
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    // The close operation is not changed here, so JFrame's default hides the window after the game
    // is stopped.
    glcanvas.stopGame();
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
  }

  @Override
  public void windowOpened(WindowEvent e)
  {
  }
}
