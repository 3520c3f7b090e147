/*
 * Shows ten high-score rows in an implicit list, filled by fillScores, and hands control back to
 * DalraTra.applySettings when a row is chosen or OK is pressed.
 */
package DalraTra;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class HighScoreList extends List implements CommandListener
{public HighScoreList(DalraTra MainClass)
  {super("Score",Choice.IMPLICIT, zerolist, null);
   this.Father=MainClass;

   setTicker(new Ticker("High Score DalraTra, www.games.example"));
   addCommand(ok);
   setCommandListener(this);
  }
  public void fillScores(String[] names,int[] score,int[] level)
  {String shortname="";
   String shortscore="";
   int i=0;
   // All three arrays must hold at least ten entries.
   for(i=0;i<10;i++)
    {shortname=(i+1)+"_";
     if(i<9)
      {shortname="0"+shortname;
      }
     // The score plus "_L" is padded to 7 characters: rank 1, score 420, level 3, name AB gives
     // 01_00420_L3:AB.
     shortscore=score[i]+"_L";
     while(shortscore.length()<7)
      {shortscore="0"+shortscore;
      } 
     set(i,shortname+shortscore+level[i]+":"+names[i], null);
    }
  }
  public void commandAction(Command c, Displayable d)
  {if (c==List.SELECT_COMMAND)
    {Father.applySettings();
    }
   else
   if(c==ok)
    {Father.applySettings();
    }
  }

  DalraTra Father; 
  static final Command ok=new Command("OK",Command.BACK, 1);
  static final String [] zerolist=
    {"","","","","","","","","",""};
}
