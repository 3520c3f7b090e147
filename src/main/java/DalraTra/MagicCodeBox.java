/*
 * Takes a typed code of up to 50 characters; Clear empties the field, and OK copies the text into
 * DalraTra.nameInput and then runs its processCheat.
 */
package DalraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

class MagicCodeBox extends TextBox implements CommandListener
{public MagicCodeBox(DalraTra MainClass)
  {super("Magic code ", "",50,TextField.ANY);
  this.Father=MainClass;
  setTicker(new Ticker("Get Magic code www.games.example"));
  addCommand(ok);
  addCommand(clear);
  setCommandListener(this);
}

 public void commandAction(Command c, Displayable d)
 {if(c==clear)
   {setString("");
   }
  else
  if (c==ok)
   {Father.nameInput=getString();
    Father.processCheat();
   }
 }

 DalraTra Father;
 static final Command ok=new Command("OK",Command.BACK, 1);
 static final Command clear=new Command("Clear",Command.SCREEN, 2);
}
