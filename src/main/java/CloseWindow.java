import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//This is used to allow window closing.
class CloseWindow extends WindowAdapter {
  /**
   * Ends the whole program when the window is closed, not just this frame.
   */
  public void windowClosing(WindowEvent e) {
    System.out.println("Closing");
    System.exit(0);
  }
}
