/*
 * Sends mouse drags to the static UniOlGlCanvas.mausbewegung handler; moves with no button held
 * are ignored.
 */
package talvemex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import zenretia.UniOlGlCanvas;

public class MouseMotionAction implements MouseMotionListener
{

    public MouseMotionAction(){}
    
    @Override
    public void mouseDragged(MouseEvent e)
    {
        UniOlGlCanvas.mausbewegung(e);
    }
    
    @Override
    public void mouseMoved(MouseEvent e)
    {
    }
}
