/*
 * Edits five game settings in a form: a speed gauge, a sound choice and three gauges for cat
 * speed, trident speed and trident count. applySettings loads given values into the widgets, and
 * OK copies the widget values back into DalraTra's fields and then calls its applySettings.
 */
package DalraTra;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Ticker;

public class SettingsForm extends Form implements CommandListener
{public SettingsForm(DalraTra MainClass)
  {super("Settings",null );
   this.Father=MainClass;
   setTicker(new Ticker("Modify the settings"));

   append(speed);
   append(sound);
   
   append(catspeed);
   append(tridentspeed);
   append(tridentnb);
   addCommand(ok);
   setCommandListener(this);
  }

  /**
   * Values outside a gauge's 0..max are clamped by Gauge.
   */
  public void applySettings(int language,int sound_,int speed_,int catspeed_,int tridentspeed_,int tridentnb_)
    {this.speed.setValue(speed_);
     // setSelectedIndex throws for an index other than 0 or 1, the two Sound entries.
     this.sound.setSelectedIndex(sound_,true);
     this.catspeed.setValue(catspeed_);
     this.tridentnb.setValue(tridentnb_);
     this.tridentspeed.setValue(tridentspeed_);
    }
  public void commandAction(Command c, Displayable d)
  {if (c==ok)
    {Father.frameDelay=speed.getValue();
     Father.catSpeed=catspeed.getValue();
     Father.tridentCount=tridentnb.getValue();
     Father.tridentSpeed=tridentspeed.getValue();
     // The Sound choice gives OFF 0, ON 1, anything else 0.
     switch(sound.getSelectedIndex())
      {case 0:
        {Father.sound=0;
         break;
        }
       case 1:
        {Father.sound=1;
         break;
        }
       default:
        {Father.sound=0;
         break;
        }
      }
     // All fields are set before Father.applySettings runs, so it sees the new values.
     Father.applySettings();
    }
  }

  // MENU
  DalraTra Father; // MAIN
  static final Command ok=new Command("OK",Command.BACK, 1);
  String[] optionsS={"OFF","ON"};
  /**
   * Starts at 33, the same value as GameScreen2's default frameDelay.
   */
  Gauge speed=new Gauge("Speed (Max-->Min)",true, 100,33);
  ChoiceGroup sound=new ChoiceGroup("Sound",Choice.EXCLUSIVE, optionsS, null);

  Gauge catspeed=new Gauge("Cat Speed (Min-->Max)",true, 10, 1);
  Gauge tridentspeed=new Gauge("Trident Speed (Min-->Max)",true, 10, 1);
  Gauge tridentnb=new Gauge("Trident NB    (Min-->Max)",true, 5, 1);
}
