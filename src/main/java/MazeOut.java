import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MazeOut extends Canvas implements ActionListener
{
	int CellW;
	int CellH;
	int MaxX;
	int MaxY;
	Cell [][] cell;
	
	/**
	 * Leaves cell null, so paint would fail unless the fields are set later.
	 */
	MazeOut(){}

	MazeOut(int CellW, int CellH, int MaxX, int MaxY, Cell [][] cell)
		{
			this.CellW = CellW;
			this.CellH = CellH;
			this.MaxX = MaxX;
			this.MaxY = MaxY;
			this.cell = cell;
		}

	//Repaint the maze when a button is clicked.
	public void actionPerformed(ActionEvent A)
	{
		// Also registered on the buttons; Maze repaints too after its own handler runs.
		repaint();
	}
	

	public void drawCell(Graphics g, Cell c)
	
	{
		// Fills with the cell colour first, then draws walls in black on top.
		g.setColor(c.c);
		g.fillRect(c.x, c.y, CellW, CellH);
		g.setColor(Color.black);
		//See if the four exterior walls should be drawn.
			if (c.west)
			{
				//Draw a westerly wall.
				g.drawLine(c.x,c.y,c.x,c.y + CellH);
			}
			if (c.east)
			{
				//Easterly wall
				g.drawLine(c.x + CellW,c.y, c.x + CellW,c.y+CellH);
			}
			if (c.north)
			{
				//Norhterly
				g.drawLine(c.x,c.y,c.x + CellH,c.y);
			}
			if (c.south)
			{
				//Southerly
				g.drawLine(c.x,c.y+CellH,c.x + CellW,c.y + CellH);
			}

	}

	public void paint (Graphics g)
	{
		//H = Height; W = Width.
		int H = getSize().height;
		int W = getSize().width;

		//Fill the rectangle with Cyan
		g.setColor(Color.cyan);
		g.fillRect(0,0,W,H);
		//Change color for lines
		g.setColor(Color.black);

		//Create each wall.

		for(int c = 0;c < MaxX;c++)
		{
			for (int r = 0;r < MaxY;r++)
			{
				drawCell(g, cell[c][r]);
			}
		}

	}
}
