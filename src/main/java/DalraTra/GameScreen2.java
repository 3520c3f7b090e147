/*
 * Runs the game's main loop on its own thread: each frame passes keys to the GameScreen engine,
 * paints a backdrop, scrolling text, the engine's scene and a score, time and lives bar, then
 * updates the engine and sleeps frameDelay milliseconds. start loads images once and launches the
 * loop, and run builds the engine on its first pass, so configure needs that engine to exist.
 * Level names and game-over text go through a static line buffer filled by addMessage and drawn by
 * paintScene. A FIRE press while idle starts level 1.
 */
package DalraTra;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * GAME
 */

public class GameScreen2 extends GameCanvas implements Runnable
{public GameScreen2(DalraTra midlet,Display display)
 {super(false);
  this.display=display;
  this.midlet=midlet;
 }
 /**
  * Images load only on the first call. Each call starts a new thread running run(); an older loop
  * ends at its next test, even if the flag was set again while it slept.
  */
 void start()
 {display.setCurrent(this);
  // isInitialized keeps a second start from reloading images; a failed load only logs, leaving
  // that image or sprite field null.
  if(!isInitialized)
   {isInitialized=true;
    try
     {wallPaperImage=Image.createImage("/Sable.png");
      dragonImage=Image.createImage("/Dragon.png");
      stoneImage=Image.createImage("/Pierre.png");
      japartImage=Image.createImage("/Japart.png");
      lifeImage=Image.createImage("/TiCha.png");
     }
    catch(IOException e)
     {// Failed 001
      System.err.println("Failed Load 1_Img");
     }
    try
     {treeSprite=new Sprite(Image.createImage("/Arbre.png"),treeW,treeH);
      bonusSprite=new Sprite(Image.createImage("/Herbe.png"),bonusW,bonusH);
     }
    catch(IOException e)
     {// Failed 002
      System.err.println("Failed SPRITE");
     }
   }
  keepRunning=true;
  loopThread=new Thread(this);
  loopThread.start();
 }

 // Thread >stop
 public void stop()
 {keepRunning=false;
 }

 /**
  * Only sets the flag; after run() has returned, start must start the loop again.
  */
 public void resume()
 {keepRunning=true;
 }

 public void run()
 {g=getGraphics();
  clipX=g.getClipX();
  clipY=g.getClipY();
  clipWidth=g.getClipWidth();
  clipHeight=getHeight();

  // The engine is built only once, with the canvas size read here; later starts reuse it.
  if(engine==null)
   {try
    {engine=new GameScreen(clipX,clipY,clipWidth,clipHeight);
    }
   catch(Exception e)
    {paintErrorText(g,"2_Manager KO");
     System.out.println("KO Canvas_001");
    }
  }

  // getKeyStates clears latched presses, so keys pressed before the loop starts do not count in
  // the first frame.
  pollKeys();

  while(keepRunning&&loopThread==Thread.currentThread())
  {// Graphic input
   handleInput();
   // timeLeftLive is the frame clock passed to engine.update: it starts at 1900, drops by one per
   // frame and jumps to 70000 after passing 0.
   timeLeftLive--;
   if(timeLeftLive<0)
    {timeLeftLive=70000;
    }
   // The scene is painted before engine.update, so each frame shows the state left by the previous
   // update.
   paintScene(g);

   engine.update(timeLeftLive);

   // Game over is reported once, since idleState stays set until FIRE starts a new game; the score
   // reaches midlet.addScore in the same frame.
   if(!idleState&&engine.levelOver)
    {idleState=true;
     resetMessages();
     addMessage("GAME OVER");
     addMessage("Score: "+engine.score);
     addMessage("Level: "+engine.level);
     midlet.addScore(engine.score,engine.level);
    }
   else
    if(engine.level!=levelFound)
     {levelOld=levelFound=engine.level;
      resetMessages();
      addMessage("");
      switch(levelOld)
       {case 1:
         {addMessage(" 1- Sashimi");
          break;
         }
        case 2:
         {addMessage(" 2- Sushi");
          break;
         }
        case 3:
         {addMessage(" 3- Maki");
          break;
         }
        case 4:
         {addMessage(" 4- Temaki");
          break;
         }
        case 5:
         {addMessage(" 5- Tuna Samourai");
          break;
         }
        case 6:
         {addMessage(" 6- Wasabi");
          break;
         }
        case 7:
         {addMessage(" 7- Kyoto");
          break;
         }
        case 8:
         {addMessage(" 8- Osaka");
          break;
         }
        case 9:
         {addMessage(" 9- Tokyo");
          break;
         }
        case 10:
         {addMessage("10- Chirashi");
          break;
         }
       }
      addMessage("");
     }

   // iBonus counts from 50 down to -1, so this block runs every 51 frames, the first time after 4
   // because iBonus starts at 3. Since startKeyFlag is re-armed only here, FIRE cannot restart a
   // game until this block has run once in idle state, up to 51 frames after game over.
   iBonus--;
   if(iBonus<0)
    {midlet.syncCanvas();
    treeSprite.nextFrame();
    bonusSprite.nextFrame();
    iBonus=50;
    heartCount=engine.health;
    // The red tint falls by 10 per step of playerX: playerX 3 gives 120.
    redBase=150-10*(engine.playerX);
    if(idleState)
     {startKeyFlag=true;
     }
    }

   try
    {Thread.sleep(frameDelay);
    }
   catch(InterruptedException e)
    {}
  }
 }

 void pollKeys()
 {getKeyStates();
 }

 public void paintScene(Graphics g)
 {int start,offset=0;
  // Layout is computed on the first paint only. On a 240x320 canvas this puts the sand row at y
  // 300, the stone at 175,271 and the japart image at 210,233.
  if(!paintDeco)
  {// Static
   clipX=g.getClipX();
   clipY=g.getClipY();
   clipWidth=g.getClipWidth();
   clipHeight=getHeight();
   font=g.getFont();
   fontHeight=font.getHeight();
   msLabelWidth=font.stringWidth(msLabel);
   // Draw sand
   sandX=1;
   sandY=clipHeight-tileH;
   dragonX=1;
   dragonY=clipHeight-dragonH;
   stoneX=clipWidth-tileW-stoneW+15;
   stoneY=clipHeight-stoneH-15;
   japartX=clipWidth-japartW;
   japartY=clipHeight-japartH-tileH-tileH+3;
   bonusX=clipWidth-bonusW;
   bonusY=clipHeight-bonusH-10;
   bonusSprite.setPosition(bonusX,bonusY);
   treeX=3;
   treeY=clipHeight-treeH-15;
   treeSprite.setPosition(treeX,treeY);
   paintDeco=true;
  }

  g.setColor(redBase,greenBase, blueBase);
  g.fillRect(clipX,clipY,clipWidth,clipHeight);

  // paint sand
  g.drawImage(wallPaperImage,clipWidth-tileW,sandY-tileH,Graphics.TOP+Graphics.LEFT);
  // Tiles start at x 1 and step by 40 while the whole tile fits; on a 240-wide canvas they sit at
  // 1 to 161, and the tile drawn next at 200 covers the rest of the right edge.
  for(start=sandX;start<=clipWidth-tileW;start+=tileW)
   {g.drawImage(wallPaperImage,start,sandY,Graphics.TOP+Graphics.LEFT);
   }
  // paint sand end
  g.drawImage(wallPaperImage,clipWidth-tileW,sandY,Graphics.TOP+Graphics.LEFT);
  // paint tree
  treeSprite.paint(g); // Tree animé
  g.drawImage(stoneImage,stoneX,stoneY,Graphics.TOP+Graphics.LEFT);
  g.drawImage(japartImage,japartX,japartY,Graphics.TOP+Graphics.LEFT);
  
  bonusSprite.paint(g); // GRASS

  // scrolling messages
  if(scrollRunning)
   {if(yLine<20)
     {offsetX-=4;
      if(offsetX<-150)
       {offsetX=2;
        yLine=20+lineHeight;
        currIndex++;
        if(currIndex>=scrollIndex)
         {currIndex=0;
          scrollRunning=false;
          yLine=clipHeight-30;
         }
       }
     }
    else
     {yLine-=4;
     }
    y=yLine;
    g.setColor(0x000000);
    g.setFont(font);
    // Only the line at currIndex uses offsetX; setting i to 99 ends the loop once a line would
    // start below clipHeight-20, as scrollIndex stays under MAX_LINES.
    for(int i=currIndex;i<scrollIndex;i++)
     {if(i==currIndex)
       {x=offsetX;
       }
      else
       {x=2;
       }
      g.drawString(lines[i],x,y,Graphics.TOP+Graphics.LEFT);
      y+=lineHeight;
      if(y>(clipHeight-20))
       {i=99;
       }
     }
   }

  // A failing engine draw turns the frame into an error screen, which still gets the hearts,
  // dragon and status text drawn over it.
  try
  {engine.drawScreen(g);
  }
  catch(Exception e)
  {paintException(g,e);
   System.out.println("KO Canvas_002");
  }

  // The score and TIME text below use this colour; drawImage does not.
  g.setColor(0x111111);
  for(int i=0;i<heartCount;i++)
   {g.drawImage(lifeImage,lifeX+i*lifeW,lifeY,Graphics.TOP+Graphics.LEFT);
   }
  g.drawImage(dragonImage,dragonX,dragonY,Graphics.TOP+Graphics.LEFT);

  // TIME
  g.drawString(String.valueOf(engine.score),clipWidth/2-30,1,Graphics.TOP+Graphics.LEFT);
  g.drawString("TIME "+engine.timeLeft,clipWidth/3*2,1,Graphics.TOP+Graphics.LEFT);
  flushGraphics();
 }

 public void handleInput()
 {int keyState;

  keyState=getKeyStates();
  // Only one key is handled per frame, checked in the order up, down, left, right, fire and sent
  // to engine.handleKey as codes 1 to 5.
  if((keyState&UP_PRESSED)!=0)
   {engine.handleKey(1);
   }
  else
  if((keyState&DOWN_PRESSED)!=0)
   {engine.handleKey(2);
   }
  else
  if((keyState&LEFT_PRESSED)!=0)
   {engine.handleKey(3);
   }
  else
  if((keyState&RIGHT_PRESSED)!=0)
   {engine.handleKey(4);
   }
  else
  if((keyState&FIRE_PRESSED)!=0)
   {if(idleState&&startKeyFlag)
    {startKeyFlag=false;
     engine.beginLevel(1);
     idleState=false;
    }
   else
    {engine.handleKey(5);
    }
   }
 }

 // data
 void configure(int language,
           int sound,
           int frameDelay,
           int catSpeed,
           int tridentSpeed,
           int tridentCount)
 {this.language=language;
  this.sound=sound;
  this.frameDelay=frameDelay;
  if(this.frameDelay<20)
   {this.frameDelay=20;
   }
  this.catSpeed=catSpeed;
  this.tridentSpeed=tridentSpeed;
  this.tridentCount=tridentCount;
  // engine is assigned only in run, so this call needs the loop to have started at least once.
  engine.configureSpawn(sound,
                        catSpeed,
                        tridentSpeed,
                        tridentCount);
 }

 static void resetMessages()
 {// currIndex,scrollIndex,yLine
  currIndex=0;
  scrollIndex=0;
  yLine=0;
  // Leaves the buffer empty with yLine at clipHeight-30, so the next lines rise from near the
  // bottom.
  yLine=clipHeight-30;
  offsetX=0;
 }

 static void addMessage(String msg)
 {scrollIndex++;
  // The buffer shows at most 14 lines: the 15th message wraps scrollIndex to 1, so it lands in
  // lines[0] and earlier lines drop out of view.
  if(scrollIndex>=MAX_LINES)
   {// Buffer Full
    scrollIndex=1;
    currIndex=0;
    yLine=clipHeight-25;
    offsetX=0;
   }
  lines[scrollIndex-1]=msg;
  scrollRunning=true;
 }

 void paintException(Graphics g,Exception e)
 {if(e.getMessage()==null)
  {paintErrorText(g,e.getClass().getName());
  }
  else
  {paintErrorText(g,e.getClass().getName()+":canvas:"+e.getMessage());
  }
 }

 void paintErrorText(Graphics g,String message)
 {g.setColor(0xFFFFFF);
  g.fillRect(clipX,clipY,clipWidth,clipHeight);
  int width = g.getFont().stringWidth(message);
  g.setColor(0xEE44DD);
  g.setFont(font);
  g.drawString("Ko=CANV:"+message,(clipWidth-width)/2,(clipHeight-fontHeight)/2,Graphics.TOP+Graphics.LEFT);
  // canvasOk is static, so an error on any instance clears it for all.
  canvasOk=false;
 }

 DalraTra midlet;
 GameScreen engine;
 Graphics g;
 private Display display;
 private boolean  isInitialized=false;
 private boolean  idleState=true;
 static Random random=new Random();
 /**
  * These statics are shared by every GameScreen2 and read by the static message methods.
  */
 static int clipX,clipY,clipWidth,clipHeight;

 static int fontHeight;
 static Font font;
 static int msLabelWidth;
 // frames left until the decor animation step
 static int iBonus=3;
 // game loop runs while set
 private boolean keepRunning=false;
 // thread of the current game loop, started by start
 private Thread loopThread;
 static boolean canvasOk=true,
 debugMode=false,musicOn=true;
 int initialTime=1900;
 int timeLeft=initialTime;
 int timeLeftLive=timeLeft;
 boolean paintDeco;    // Deco.Scene Done
 
 static String msLabel ="10:20";
 String msText=msLabel;
 // ANIM , Mini Decor
 protected Image wallPaperImage;
 int sandX=0,sandY=0,tileW=40,tileH=20;
 protected Image dragonImage;
 int dragonX=0,dragonY=0,dragonW=24,dragonH=13;
 protected Image stoneImage;
 int stoneX=0,stoneY=0,stoneW=40,stoneH=34;
 protected Image japartImage;
 int japartX=0,japartY=0,japartW=30,japartH=50;
 Sprite treeSprite;
 int treeX=0,treeY=0,treeW=60,treeH=60;
 Sprite bonusSprite;
 int bonusX=0,bonusY=0,bonusW=20,bonusH=20;
 protected Image lifeImage;
 int lifeX=14,lifeY=2,lifeW=11,lifeH=11;
 int heartCount=3;
 static int redBase=150,greenBase=150,blueBase=200;

 final int catX=150;
 int cnt=0;
 int delay=30;
 static boolean paintInProgress=false;

 // SCROLL
 static final int MAX_LINES=15;
 static String lines[]=new String[MAX_LINES];
 static int scrollIndex=0;
 static int currIndex=0;
 static boolean  scrollRunning=false;
 static int x=0;
 static int yLine=50;
 static int y=0;
 static int lineHeight=20;
 static int offsetX=0;
 int levelOld=0;
 int levelFound=0;
 boolean startKeyFlag=true;
 public int language=0;
 public int sound=0;
 public int frameDelay=33;
 public int catSpeed=1;
 public int tridentSpeed=1;
 public int tridentCount=2;

}
