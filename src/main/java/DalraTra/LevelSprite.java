/*
 * Shows one fixed frame of the 11x11 strip in /SLevel.png, chosen by number, at a given top-left
 * position. The constructor places the sprite and calls setLevelFrame, which can be called again
 * later to switch frames.
 */
package DalraTra;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelSprite extends Sprite
{
  public LevelSprite(int x,int y,int clipWidth,int height,int frame)throws Exception
  {super(Image.createImage("/SLevel.png"),frameWidth,frameHeight);
   this.x=x;
   this.y=y;
   visible=true;
   spareW=0;
   // maxX and maxY are the largest top-left positions that keep the frame inside the given area:
   // 229 and 309 for 240 by 320.
   maxX=clipWidth-frameWidth;
   offsetY=0;
   maxY=height-frameHeight; 
   // A reference pixel at 0,0 makes setRefPixelPosition place the top-left corner at x,y.
   defineReferencePixel(0,0);
   setRefPixelPosition(this.x,this.y); // Pos
   setLevelFrame(frame);
  }
 
  public void setLevelFrame(int i)
  {switch(i)
    {case 0:
      {setFrameSequence(frameSeq0);
       break;
      }
     case 1:
      {setFrameSequence(frameSeq1);
       break;
      }
     case 2:
      {setFrameSequence(frameSeq2);
       break;
      }
     case 3:
      {setFrameSequence(frameSeq3);
       break;
      }

     case 4:
      {setFrameSequence(frameSeq4);
       break;
      }
     case 5:
      {setFrameSequence(frameSeq5);
       break;
      }
     case 6:
      {setFrameSequence(frameSeq6);
       break;
      }
    case 7:
      {setFrameSequence(frameSeq7);
       break;
      }
     case 8:
      {setFrameSequence(frameSeq8);
       break;
      }
     case 9:
      {setFrameSequence(frameSeq9);
       break;
      }
     case 10:
      {setFrameSequence(frameSeq10);
       break;
      }

    case 11:
      {setFrameSequence(frameSeq11);
       break;
      }
    case 12:
      {setFrameSequence(frameSeq12);
       break;
      }
    case 13:
      {setFrameSequence(frameSeq13);
       break;
      }
    case 14:
      {setFrameSequence(frameSeq14);
       break;
      }

     default:
      {setFrameSequence(frameSeq0);
      }
    }
  }

  static Random random=new Random();
  boolean visible;
  int x,y;
  int spareW;
  static int frameWidth=11;     // LEVEL
  static int frameHeight=11;    // LEVEL
  int maxX;
  int offsetY;
  int maxY;

  static int[] frameSeq0={0};
  static int[] frameSeq1={1};
  static int[] frameSeq2={2};
  static int[] frameSeq3={3};
  static int[] frameSeq4={4};
  static int[] frameSeq5={5};
  static int[] frameSeq6={6};
  static int[] frameSeq7={7};
  static int[] frameSeq8={8};
  static int[] frameSeq9={9};
  static int[] frameSeq10={10};
  static int[] frameSeq11={11};
  static int[] frameSeq12={12};
  static int[] frameSeq13={13};
  static int[] frameSeq14={14};

}
