package talvemex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import zenretia.UniOlGlCanvas;

/**
 * Druecken und Loslassen einer Maustaste gehen an die statische UniOlGlCanvas.MausTaste; die
 * uebrigen Ereignisse werden ignoriert.
 */
public class MouseAction implements MouseListener
{

    public MouseAction()
    {
    }
    
    @Override
    public void mouseClicked(MouseEvent e)
    {
    }
    
    @Override
    public void mousePressed(MouseEvent e)
    {
        UniOlGlCanvas.MausTaste(e, true);
    }
    
    @Override
    public void mouseReleased(MouseEvent e)
    {
        UniOlGlCanvas.MausTaste(e, false);
    }
    
    @Override
    public void mouseEntered(MouseEvent e)
    {
    }
    
    @Override
    public void mouseExited(MouseEvent e)
    {
    }
}
