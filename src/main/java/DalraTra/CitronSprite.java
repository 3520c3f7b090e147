/*
 * Animates a 40x30 two-frame sprite that walks left and right across the screen, dropping 6 pixels
 * at each turn, and counts down a life value. animate, called with a tick count, drives advance
 * and setState and steps the frame on ticks divisible by 4. countDown hides the sprite when life
 * runs out, and reset restores the start position, look and life.
 */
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
   // floorY and maxX bound the centre point: with height 320 and clipWidth 240, floorY is 305 and
   // maxX is 220.
   floorY=height-frameHeight/2;
   halfWidth=frameWidth/2;
   maxX=clipWidth-frameWidth/2;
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
  {// mode starts as movingRight (1), so movement begins at once; setState(0) stops it.
   if(mode>stopped)
    {advance();
    }

    if(clock%4==0)
     {nextFrame();
     }
  }

  void advance()
  {if(getRefPixelX()<targetX)
    {move(speed,0);
     setState(movingRight);
    }
   else
    {move(-speed,0);
     setState(movingLeft);
    }

    if(isNear(getRefPixelX(),targetX,5))
     {if(mode==movingRight)
       {targetX=halfWidth;
       }
      else
       {targetX=maxX;
       }

      // The drop applies while the centre is at or above floorY, so the sprite can end up to 6
      // pixels below floorY.
      if(getRefPixelY()<=floorY)
       {move(0,5+verticalStep);
       }
      pauseTicks=10;
     }
  }

  boolean isNear(int val,int pos,int tol)
  {boolean near=false;
   // Both ends count: isNear(15,10,5) is true.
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
     {case stopped:
       {mode=stopped;
        speed=0;
        verticalStep=0;
        break;
       }
      case movingRight:
       {mode=movingRight;
        speed=2;
        verticalStep=1;
        // Moving right draws the mirrored frame; moving left draws the plain one.
        setTransform(TRANS_MIRROR);
        break;
       }
      case movingLeft:
       {mode=movingLeft;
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
  int mode=movingRight;
  int pauseTicks=0;
  int spareM=0;
  int spareO=0;
  int spareT=5;
  int initialLife=30;
  int life=initialLife;



  // movement modes
  static final int movingRight=1;
  static final int movingLeft=2;
  static final int stopped=0;

  static int[] idleFrames={0,1};
}
