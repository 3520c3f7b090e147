/*
 * Animates a 30x30 two-frame sprite that walks between the screen sides, dropping 6 pixels at each
 * turn, and counts a life of 25 down until it hides. animate drives advance and setState each tick
 * and steps the frame on ticks divisible by 4; reset restores the start position, look and life.
 * num spreads several sprites along x from the same base.
 */
package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MakiSprite extends Sprite
{public MakiSprite(int x,int y,int clipWidth,int height,int num)throws Exception
  {super(Image.createImage("/Maki.png"),frameWidth,frameHeight);
   // Integer division: clipWidth 240 over 30-pixel frames gives 8, so num 3 starts at x+24.
   startX=x+(clipWidth/frameWidth)*num;
   startY=y;
   halfHeight=frameHeight/2;
   floorY=height-frameHeight/2;
   halfWidth=frameWidth/2;
   maxX=clipWidth-frameWidth/2;
   defineReferencePixel(frameWidth/2,frameHeight/2);
   setRefPixelPosition(startX,startY);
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
  {// mode starts at patrol (5), so the sprite moves at once; setState(0) stops it.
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
   // Both ends count as near.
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
        speed=2;  // Maki
        verticalStep=1;
        // Unlike CitronSprite, moving right draws the plain frame and moving left the mirrored
        // one.
        setTransform(TRANS_NONE);
        break;
       }
      case movingLeft:
       {mode=movingLeft;
        speed=2;  // Maki
        verticalStep=1;
        setTransform(TRANS_MIRROR);
        break;
       }
     }
  }


  static Random random=new Random();

  int startX;
  int startY;
  static int frameWidth=30;     // Maki 30,30
  static int frameHeight=30;    // Maki 30,30
  int halfWidth;
  int maxX;
  int halfHeight;
  int floorY;

  int targetX=0;
  int spareS=0;
  int speed=1;    // Maki
  int verticalStep=1;     // Maki
  int mode=patrol;
  int pauseTicks=0;
  int spareM=0;
  int spareO=0;
  int spareT=5;
  final int initialLife=25;    // Maki
  int life=initialLife;




  // movement modes
  static final int movingRight=1;
  static final int movingLeft=2;
  static final int patrol=5;
  static final int stopped=0;

  static int[] idleFrames={0,1};

}
