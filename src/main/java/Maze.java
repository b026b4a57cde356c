import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class Maze  extends Frame implements ActionListener
{
  Button G = new Button("Generate"); //The Generate button;
  Button P = new Button("Solve");    //The button to filll in the path solution
  Button S = new Button("Show All");    //The button to solve the path but not filll it in.

  //Define the dimensions of the maze.
  int MaxX = 30; //Number of cells across
  int MaxY = MaxX;  //Number of cells down.
  int CellW = 10; //Cell width
  int CellH = 10; //Cell height

  //The array of cells.
  Cell [][] cell;
  Vector sets;

  MazeOut MO;


  public static void main(String arg[])
  {
    //Create the maze window.
    Maze maze = new Maze();
    maze.resize(400,400);
    maze.show();
  }


  public Maze()
  {
    //Create the window.
    super("Amazing Maze Generator: Jane Doe");
    //Enable window closing
    addWindowListener(new CloseWindow());
    //Initialize the cell array.
    cell = new Cell[MaxX][MaxY];
    //Create an area to paint the maze.
    MO = new MazeOut(CellW, CellH, MaxX, MaxY, cell);

    //Layout the window.
    GridBagLayout gbag = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    setLayout(gbag);
    gc.gridx = 0;
    gc.gridy = 0;  //Define the position
    gc.insets = new Insets(0,25,0,25);  //Put space to left and right;
    gbag.setConstraints(G,gc);  //Association with this button and constraints
    add(G);  //Button was created above.
    //Associate the button with this action to take.
    G.addActionListener(MO);
    G.addActionListener(this);
    //Go do the same for the other butttons.
    gc.gridx = 1;  //Set the position
    gbag.setConstraints(P,gc);   //Associate with constraints
    add(P);
    P.addActionListener(MO);
    P.addActionListener(this);
    //Solve maze button
    gc.gridx = 2;  //Set the position
    gbag.setConstraints(S,gc);   //Associate with constraints
    add(S);
    S.addActionListener(MO);
    S.addActionListener(this);
    //Put in the MazeOut painting area.
    gc.gridx = 0;
    gc.gridy = 1;
    gc.gridwidth = GridBagConstraints.REMAINDER;  //Span the rest of the row
    MO.setSize(MaxX*CellW + 1, MaxY*CellH + 1);
    gbag.setConstraints(MO,gc);
    add(MO);

    //Set up the array of cells.
    for (int x = 0;x < MaxX;x++)
    {
      for (int y = 0;y < MaxY;y++)
      {
        cell[x][y] = new Cell(x*CellW, y*CellH, CellW, CellH, MaxX);
      }
    }

  }  //Maze() constructor ends.


  //Requst the generation of a maze.
  public void generateMaze()
  {
    //Set up the array of cells.
    for (int x = 0;x < MaxX;x++)
    {
      for (int y = 0;y < MaxY;y++)
      {
        cell[x][y] = new Cell(x*CellW, y*CellH, CellW, CellH, MaxX);
      }
    }

    //Initialize the sets.
    sets = new Vector(MaxX*MaxY);
    // Set numbers run 1..MaxX*MaxY to match Cell.coordsToNum, so each cell starts in a set of its
    // own.
    for (int i = 1;i <= MaxX*MaxY;i++)
    {
      Set s = new HashSet();
      s.add(new Integer(i)); //Add this cell in its own set initially.
      sets.add(s);
    }

    boolean notDone = true;
    while (notDone)
    {
      //Find a random location.
      int x = (int)(Math.random()*MaxX);
      int y = (int)(Math.random()*MaxY);
      //Choose a random direction.
      int direction = (int)(Math.random()*4 + 1);
      int xx = x;
      int yy = y;
      boolean createWall = false;
      //N=1; S=2; E=3; W=4.
      if (direction == 1)
      {
        if (x > 0)
        {
          xx = x - 1;
          yy = y;
          createWall = true;
        }
      }
      else if (direction == 2)
      {
        // The bound uses MaxY while x walks MaxX; both are equal here because MaxY = MaxX.
        if (x < MaxY-1)
        {
          xx = x + 1;
          yy = y;
          createWall = true;
        }
      }
      else if (direction == 3)
      {
        if (y < MaxX-1)
        {
          yy = y + 1;
          xx = x;
          createWall = true;
        }
      }
      else if (direction == 4)
      {
        if (y > 0)
        {
          yy = y - 1;
          xx = x;
          createWall = true;
        }
      }

      //Continue if no direction chosen that can be moved upon.
      if (!createWall)
        continue;


      //Check the sets.
      Enumeration e = sets.elements();
      // These sets are looked up again on every pass, so each try scans every set in the vector.
      HashSet hS;
      Set thisSet = new HashSet();
      Set otherSet = new HashSet();
      HashSet firstSet = new HashSet();
      HashSet lastSet = new HashSet();
      while (e.hasMoreElements())
      {
        hS = (HashSet)(e.nextElement());
        //See whether either cell to test is in this set.
        if (hS.contains(new Integer(cell[y][x].coordsToNum())))
        {
          thisSet = hS;
        }
        if (hS.contains(new Integer(cell[yy][xx].coordsToNum())))
        {
          otherSet = hS;
        }
        if (hS.contains(new Integer(cell[0][0].coordsToNum())))
        {
          firstSet = hS;
        }
        if (hS.contains(new Integer(cell[MaxX-1][MaxY-1].coordsToNum())))
        {
          lastSet = hS;
        }
      }
      //If these two cells are in different sets...
      if (thisSet != otherSet)
      {
        if (!thisSet.isEmpty() && !otherSet.isEmpty())
        {
          //Combine the sets
          //First, remove the set containing this cell.
          sets.remove(thisSet);
          //Then remove the set containing the other cell.
          sets.remove(otherSet);
          //Then add the items of the other cell to make new set.
          Iterator i = otherSet.iterator();
          while (i.hasNext())
          {
            thisSet.add(i.next());
          }
          //Insert the new set in its place
          sets.add(thisSet);

          //And break the wall.
          if (direction == 1)
          {
            cell[y][x].north = false;
            cell[yy][xx].south = false;
          }
          else if (direction == 2)
          {
            cell[y][x].south = false;
            cell[yy][xx].north = false;
          }
          else if (direction == 3)
          {
            cell[y][x].east = false;
            cell[yy][xx].west = false;
          }
          else if (direction == 4)
          {
            cell[y][x].west = false;
            cell[yy][xx].east = false;
          }
        }
      }  //if (these2cells are in different sets)

      //Test for completeness of maze.
      if (firstSet == lastSet)
      {
        notDone = false;
      }

    }  //while (notDone)

  }  //public void generateMaze


  //Solve the maze from the starting point to the ending point.
  public void solveMaze()
  {
    // Nothing to show until a maze has been generated.
    if (sets == null)
    {
      return;
    }
    Enumeration e = sets.elements();
    HashSet hS;
    //Find the cell 1,1.
    Set firstSet = new HashSet();
    while (e.hasMoreElements())
    {
      hS = (HashSet)(e.nextElement());
      if (hS.contains(new Integer(cell[0][0].coordsToNum())))
      {
        firstSet = hS;
        break;
      }
    }
    int count = 0;
    for (int x = 0;x < MaxX;x++)
    {
      for (int y = 0;y < MaxY;y++)
      {
        // count follows the same x-major order as coordsToNum, so count matches the number of
        // cell[x][y].
        count++;
        if (firstSet.contains(new Integer(count)))
        {
          // Cells already on the red path keep their colour.
          if (cell[x][y].c != Color.red)
          {
            cell[x][y].c = Color.green;
          }
        }
      }
    }

  }  //public void solveMaze()


  /**
   * True only if the cell is not red and has at least one yellow neighbour behind an open wall.
   */
  public boolean Open(int x, int y)
  {
    boolean OK = false;  //Assume that this location is not open.

    //If red already, we've been here...
    if (cell[x][y].c == Color.red)
    {
      OK = false;
      return (OK);
    }

    //If wall is open, check adjacent cell to see if it is available.
    if(!cell[x][y].east && x<MaxX-1)
    {
      if (cell[x+1][y].c == Color.yellow)
        OK=true;
    }
    if(!cell[x][y].west && x>0)
    {
      if(cell[x-1][y].c == Color.yellow)
        OK=true;
    }
    if(!cell[x][y].south && y<MaxY-1)
    {
      if(cell[x][y+1].c == Color.yellow)
        OK=true;
    }
    if(!cell[x][y].north && y>0)
    {
      if(cell[x][y-1].c == Color.yellow)
        OK=true;
    }
    return(OK);
  }


  //Do the solve recursively.  This solution is recusive in that it puts itself on the stack to solve the maze.
  //This algorithm uses no extra data
  //structures like 'sets' for the general solution.
  public boolean recursiveSolveMaze (int x, int y)
  {
    // Out-of-range moves fail here, which also covers openings on the outer edge.
    if ((x < 0) || (y < 0) || (x >= MaxX) || (y >= MaxY))
    {
      return(false);
    }

    // The goal is accepted before the Open check, so it is never coloured red in this call.
    if((x==MaxX-1)&&(y==MaxY-1))
    {
      return(true);
    }

    if(!Open(x, y))
    {
      return(false);
    }

    //Mark this cell as visited within the current solution path.
    //Set temporary color to red.
    cell[x][y].c = Color.red;

    //Then look in adjacent rooms for a solution:
    //If we're not blocked by north wall, try to solve from the room above us.
    if(!cell[x][y].north)
    {
      if(recursiveSolveMaze(x,y-1))
      {
        return(true);
      }
    }
    //If we're not blocked by west, try to solve from the left room.
    if(!cell[x][y].west)
    {
      if(recursiveSolveMaze(x-1,y))
      {
        return(true);
      }
    }
    //If not blocked by the south, try to solve from the room below.
    if(!cell[x][y].south)
    {
      if(recursiveSolveMaze(x,y+1))
      {
        return(true);
      }
    }
    //If not blocked by east, try to solve from the right.
    if(!cell[x][y].east)
    {
      if(recursiveSolveMaze(x+1,y))
      {
        return(true);
      }
    }

    //If no solution was found, always make this cell yellow.
    cell[x][y].c = Color.yellow;
    return(false);
  }


  //Actions occur when buttons are clicked or usually with maze changes.
  public void actionPerformed(ActionEvent A)
  {
    //Determine which component got the event.
    Object C = A.getSource();
    if (C == G)
    {
      generateMaze();
    }
    else if (C == S)
    {
      solveMaze();
    }
    else if (C == P)
    {
      // Clears any earlier path so Open sees every cell as yellow.
      for (int x = 0;x < MaxX;x++)
      {
        for (int y = 0;y < MaxY;y++)
        {
          cell[x][y].c = Color.yellow;
        }
      }
      recursiveSolveMaze(0,0);
      // The goal cell is coloured here because recursiveSolveMaze returns before marking it.
      cell[MaxX-1][MaxY-1].c = Color.red;
    }

    //Repaint the window.
    repaint();
  }

}  //Maze ends.
