import java.awt.Color;

class Cell {
  int x;   //X location
  int y;   //Y location in window
  int w;   //Cell width
  int h;   //Cell height
  int mx;  //Maximum number of X cells in a row
  boolean north, south, east, west;  //Walls.
  int number;  //Position in cell array.
  Color c = Color.yellow;

  /**
   * Every new cell starts with all four walls up; generation removes them in pairs.
   */
  public Cell(int x, int y, int w, int h, int mx)
  {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.mx = mx;

    //All surfaces of this cell are walls.
    west = true;
    east = true;
    south = true;
    north = true;
    number = coordsToNum();
  }

  //Compute the location in the array
  // of cells from the x,y coords.
  int coordsToNum()
  {
    // With x = col*w and y = row*w, this gives numbers 1..MaxX*MaxY; e.g. x=20, y=30, w=10, mx=30
    // gives 3+1+60 = 64. Uses w for both axes, so it assumes square cells.
    int num = y/w + 1 + (x/w)*mx;
    return(num);
  }

}
