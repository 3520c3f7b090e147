/*
 * Lists eight language names and, on selection or OK, stores the chosen index in DalraTra.language
 * before calling its applySettings.
 */
package DalraTra;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class LanguageList extends List implements CommandListener
{public LanguageList(DalraTra MainClass)
  {super("LANGUE", Choice.IMPLICIT, languageList, null);
   this.Father=MainClass;

   setTicker(new Ticker("Visit www.games.example"));
   addCommand(ok); 
   setCommandListener(this);
  }
  public void fillLanguages(int selected)
  {int i=0;
   for(i=0;i<8;i++)
    {set(i,languageList[i], null);
    }
  }

  public void commandAction(Command c, Displayable d)
  {if (c==List.SELECT_COMMAND||c==ok)
    {Father.language=getSelectedIndex();
     Father.applySettings();
    }
  }
  DalraTra Father; // MAIN
  static final Command ok=new Command("OK",Command.BACK, 1);
  static final String [] languageList=
    {"English","Francais","Italian","Spanish","German","Brazileiro","Polish","Japan"
    };
}
