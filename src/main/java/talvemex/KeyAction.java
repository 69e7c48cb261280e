/*
 * Sends each key press to the static UniOlGlCanvas.tastenreaktion handler and ignores typed and
 * released events.
 */
package talvemex;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import zenretia.UniOlGlCanvas;

public class KeyAction implements KeyListener
{

    public KeyAction()
    {
    }
    
    @Override
    public void keyTyped(KeyEvent e)
    {
    }
    
    @Override
    public void keyPressed(KeyEvent e)
    {
        UniOlGlCanvas.tastenreaktion(e);
    }
    
    @Override
    public void keyReleased(KeyEvent e)
    {
    }
}
