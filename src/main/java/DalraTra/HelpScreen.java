/*
 * Builds a help alert that stays until dismissed, carries a scrolling ticker, shows a logo only on
 * displays with more than two colors or gray levels, and holds French or English instructions,
 * then puts it on screen.
 */
package DalraTra;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

public class HelpScreen
{
  /**
   * The private constructor stops other classes from creating instances, so help is reached only
   * through the static method.
   */
  private HelpScreen() {}
  /** Gestion de l'ecran d'Aide */
  public static void showHelp(Display display, int language)
  {
    Alert help = new Alert("Help");
    // The alert stays until the user dismisses it.
    help.setTimeout(Alert.FOREVER);
    help.setTicker(new Ticker("Will you get the HIGH-SCORE ?"));
    
    if (display.numColors() > 2)
    {
      String  name  =  "/Yan1Logo.png";
      try
      {
        help.setImage(Image.createImage(name));
      } catch(IOException e)
      {
        // An IOException while loading the logo is rethrown as an unchecked RuntimeException,
        // since showHelp declares no checked exceptions.
        throw new RuntimeException("KO Help Img: " + e);
      }
    }
    
    // Language 1 selects French; any other value, including ScoreStore's default of 0, gets
    // English.
    if(language == 1) {
      help.setString(
          "Aidez le chat a attraper les Sashimis,\n" +
          "et autre delicieuse nourriture Japonaise.\n" + 
          "KEY: ok: Jouer/Tir,\n " +
          "Deplacement: Gauche, Droite.\n" +
          "------------------------\n" +        
          "Passerez vous tous les niveaux\n" +        
          "pour enregistrer le meilleur Score:\n" +  
          "1- Sashimi\n" +  
          "2- Sushi\n" +  
          "3- Maki\n" +  
          "4- Temaki\n" +  
          "1- Sashimi\n" +  
          "2- Sushi\n" +  
          "3- Maki\n" +  
          "4- Temaki\n" +  
          "5- Autres niveaux en construction...\n" );
    } else {
      help.setString(
          "Help the Cat to catch the Sashimis,\n" +
          "all delicious Japanese food...,\n" + 
          "REM: Choose your language in the menu\n" +
          "KEY: ok: Play/Fire,\n " +
          "Move : Left, Right\n" +
          "------------------------\n" +        
          "Will you pass all levels\n" +        
          " and get the High-Score:\n" +          
          "1- Sashimi\n" +  
          "2- Sushi\n" +  
          "3- Maki\n" +  
          "4- Temaki\n" +  
          "1- Sashimi\n" +  
          "2- Sushi\n" +  
          "3- Maki\n" +  
          "4- Temaki\n" +  
          "5- Next Levels in progress...\n" );
    }
    
    // With the single-argument setCurrent, dismissing the alert returns the display to the screen
    // that was current before it.
    display.setCurrent( help );
  }
}
