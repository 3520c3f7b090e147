package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CitronSprite extends Sprite
{
  public CitronSprite(int x,int y,int clipWidth,int height)throws Exception
  {super(Image.createImage("/Citron.png"),frameWidth,frameHeight);
   startX=x;
   startY=y;
   halfHeight=frameHeight/2;
   floorY=height-frameHeight/2;
   halfWidth=frameWidth/2;
   maxX=clipWidth-frameWidth/2;
   // Centre reference pixel: with clipWidth 240, halfWidth 20 and maxX 220 keep the 40-pixel frame
   // on screen.
   defineReferencePixel(frameWidth/2,frameHeight/2);
   setRefPixelPosition(startX,startY);// Pos
   setFrameSequence(idleFrames);
  }
 
  void reset()
  {setRefPixelPosition(startX,startY);
   setTransform(TRANS_NONE);
   setFrameSequence(idleFrames);
   life=initialLife;
  }

  /**
   * delta is ignored; one life per call, so 30 calls hide the sprite.
   */
  boolean countDown(int delta)
  {life--;
   boolean dead=false;
   if(life<=0)
    {setVisible(false);
     dead=true;
    }
   return dead;
  }

  void animate(int clock,int playerY)
  {// mode starts as left (1), so movement begins at once; setState(0) stops it.
   if(mode>gameOver)
    {advance();
    }

    if(clock%4==0)
     {nextFrame();
     }
  }

  void advance()
  {if(getRefPixelX()<targetX)
    {move(speed,0);
     setState(left);
    }
   else
    {move(-speed,0);
     setState(right);
    }

    // Near the target it heads for the opposite edge and drops 5+verticalStep while above floorY.
    if(isNear(getRefPixelX(),targetX,5))
     {if(mode==left)
       {targetX=halfWidth;
       }
      else
       {targetX=maxX;
       }

      if(getRefPixelY()<=floorY)
       {move(0,5+verticalStep);
       }
      pauseTicks=10;
     }
  }

  boolean isNear(int val,int pos,int tol)
  {boolean near=false;
   if(val>=(pos-tol)&&val<=(pos+tol))
    {near=true;
    }
   return near;
  }

  public void setState(int s)
  {if(mode==s)
    {return;
    }
    switch(s)
     {case 0:
       {mode=gameOver;
        speed=0;
        verticalStep=0;
        break;
       }
      case 1:
       {mode=left;
        speed=2;
        verticalStep=1;
        // Moving toward larger x sets mode left and draws mirrored; moving back draws the plain
        // frame.
        setTransform(TRANS_MIRROR);
        break;
       }
      case 2:
       {mode=right;
        speed=2;
        verticalStep=1;
        setTransform(TRANS_NONE);
        break;
       }
     }
  }


  static Random random=new Random();
  int startX;
  int startY;
  static int frameWidth=40;  // Image per frame
  static int frameHeight=30; // Image per frame
  int halfWidth;
  int maxX;
  int halfHeight;
  int floorY;

  int targetX=0;
  int spareS=0;
  int speed=2;
  int verticalStep=0;
  int mode=left;
  int pauseTicks=0;
  int spareM=0;
  int spareO=0;
  int spareT=5;
  int initialLife=30;
  int life=initialLife;



  // movement modes
  static final int left=1;
  static final int right=2;
  static final int gameOver=0;

  static int[] idleFrames={0,1};
}
