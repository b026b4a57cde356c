/*
 * These tests drive a fresh Maze by dispatching action events to its G, P and S buttons, then
 * check the cells' wall flags and colours. A breadth-first walk from cell [0][0] through open
 * walls gives the set of reachable cells and a parent map. The path from the far-corner goal is
 * rebuilt from that map and compared with the red cells. One test paints the MO panel into an
 * image to check pixels. Another runs this class's main in a child JVM to check its printed output
 * and exit code.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//Runs each job through a real Maze window's buttons; needs a display (xvfb-run on a machine without one).
public class MazeTest
{
  /**
   * Set by open and disposed by close, so each test starts from a new maze.
   */
  Maze maze;

  @Before
  public void open()
  {
    maze = new Maze();
  }

  @After
  public void close()
  {
    maze.dispose();
  }

  //Fire the button as a click does, so both its listeners, MazeOut and Maze, run.
  void click(Button b)
  {
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  Cell goal()
  {
    return(maze.cell[maze.MaxX-1][maze.MaxY-1]);
  }

  //Every cell reachable from [0][0] through open walls, mapped to the cell it was reached from.
  Map<Cell, Cell> reached()
  {
    Map<Cell, Cell> from = new HashMap<>();
    Deque<Cell> todo = new ArrayDeque<>();
    // The start maps to null, so rebuilding a path from this map stops at [0][0].
    from.put(maze.cell[0][0], null);
    todo.add(maze.cell[0][0]);
    while (!todo.isEmpty())
    {
      Cell c = todo.poll();
      // Column and row come from the cell's x and y divided by CellW and CellH.
      int x = c.x/maze.CellW;
      int y = c.y/maze.CellH;
      // A true wall gives null, so that neighbour is skipped; this relies on edge cells having
      // their outer walls set, which the first test checks.
      Cell[] next = {c.east ? null : maze.cell[x+1][y], c.west ? null : maze.cell[x-1][y],
                     c.south ? null : maze.cell[x][y+1], c.north ? null : maze.cell[x][y-1]};
      for (Cell n : next)
      {
        // Each cell is recorded once, so the map forms a tree leading back to [0][0].
        if (n != null && !from.containsKey(n))
        {
          from.put(n, c);
          todo.add(n);
        }
      }
    }
    return(from);
  }

  Set<Cell> coloured(Color colour)
  {
    Set<Cell> found = new HashSet<>();
    for (Cell[] column : maze.cell)
    {
      for (Cell c : column)
      {
        // This compares by identity, so only the very Color constants passed in, such as
        // Color.red, match.
        if (c.c == colour)
          found.add(c);
      }
    }
    return(found);
  }

  @Test
  public void generateJoinsStartToGoalThroughWallsOpenFromBothSides()
  {
    click(maze.G);
    assertTrue(reached().containsKey(goal()));
    for (int x = 0;x < maze.MaxX;x++)
    {
      for (int y = 0;y < maze.MaxY;y++)
      {
        Cell c = maze.cell[x][y];
        if (x < maze.MaxX-1)
          assertEquals(c.east, maze.cell[x+1][y].west);
        if (y < maze.MaxY-1)
          assertEquals(c.south, maze.cell[x][y+1].north);
        // Cells in the first or last column must have their outer west or east wall closed.
        assertTrue((x > 0 || c.west) && (x < maze.MaxX-1 || c.east));
        assertTrue((y > 0 || c.north) && (y < maze.MaxY-1 || c.south));
      }
    }
  }

  @Test
  public void solveMarksTheOnePathInRed()
  {
    click(maze.G);
    click(maze.P);
    Map<Cell, Cell> from = reached();
    Set<Cell> path = new HashSet<>();
    // Follows parent links from the goal back to the start, whose null parent ends the loop.
    for (Cell c = goal();c != null;c = from.get(c))
      path.add(c);
    assertTrue(path.contains(maze.cell[0][0]));
    // Red must mark exactly this path and no other cell.
    assertEquals(path, coloured(Color.red));
  }

  @Test
  public void showAllColoursEveryReachableCellAndKeepsRed()
  {
    click(maze.G);
    click(maze.P);
    Set<Cell> red = coloured(Color.red);
    click(maze.S);
    Set<Cell> reached = reached().keySet();
    for (Cell[] column : maze.cell)
    {
      for (Cell c : column)
      {
        // Red takes precedence, then green for reachable cells, then yellow for the rest.
        assertEquals(red.contains(c) ? Color.red : reached.contains(c) ? Color.green : Color.yellow, c.c);
      }
    }
  }

  @Test
  public void paintDrawsColoursAndClosedWallsOnly()
  {
    click(maze.G);
    click(maze.P);
    BufferedImage image = new BufferedImage(maze.MO.getWidth(), maze.MO.getHeight(), BufferedImage.TYPE_INT_RGB);
    maze.MO.paint(image.getGraphics());
    Cell start = maze.cell[0][0];
    // A point 5 pixels inside the start cell shows its fill colour.
    assertEquals(Color.red.getRGB(), image.getRGB(start.x + 5, start.y + 5));
    //Each wall between two cells across is black where closed and of the next cell's colour where open.
    for (int x = 0;x < maze.MaxX-1;x++)
    {
      for (int y = 0;y < maze.MaxY;y++)
      {
        Cell c = maze.cell[x][y];
        Color wall = c.east ? Color.black : maze.cell[x+1][y].c;
        // The pixel at c.x+CellW is the boundary shared with the next cell across.
        assertEquals(wall.getRGB(), image.getRGB(c.x + maze.CellW, c.y + 5));
      }
    }
  }

  @Test
  public void buttonsBeforeGenerateAndAfterASecondOne()
  {
    // Before any generate, every cell comes out yellow.
    click(maze.S);
    assertEquals(maze.MaxX*maze.MaxY, coloured(Color.yellow).size());
    click(maze.P);
    // Before any generate, solving reddens only the goal cell.
    assertEquals(Collections.singleton(goal()), coloured(Color.red));
    click(maze.G);
    click(maze.P);
    // A second generate must clear the earlier solve's red and still join start to goal.
    click(maze.G);
    assertTrue(coloured(Color.red).isEmpty());
    assertTrue(reached().containsKey(goal()));
  }

  //Run by the test below in a child JVM: starts the program as Maze.main does, then closes its window.
  public static void main(String[] arg)
  {
    Maze.main(arg);
    // The child JVM opens only the frame that main created.
    Frame f = Frame.getFrames()[0];
    System.out.println(f.getTitle() + (f.isShowing() ? " shown" : " hidden"));
    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
  }

  @Test
  public void startShowsTheWindowAndClosingEndsTheProgram() throws Exception
  {
    // The child's classpath is built from wherever Maze and MazeTest were loaded.
    String cp = new File(Maze.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator
        + new File(MazeTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp, "MazeTest")
        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    // If the window never closes, the test fails after 60 seconds instead of hanging, and the
    // process is killed.
    boolean ended = p.waitFor(60, TimeUnit.SECONDS);
    if (!ended)
      p.destroyForcibly();
    assertTrue(ended);
    assertEquals(0, p.exitValue());
    // The first line reports the title and visibility; "Closing" comes from the window's own close
    // handling.
    assertEquals("Amazing Maze Generator: Jane Doe shown\nClosing\n", new String(p.getInputStream().readAllBytes()));
  }
}
