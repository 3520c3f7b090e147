package DalraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet that owns the display, the game canvas and the side screens. All menu commands are added
 * to the canvas only, so commandAction is reached from there.
 */
public class DalraTra extends MIDlet implements CommandListener {
  
  /// Utiliser pour l'ensemble de l'interface
  Display       display;
  /// Le moteur du jeux = l'ecran
  private GameScreen2       gameCanvas;
  /// Ecran MagicCode - Pour ajouer des cheats ;-)
  MagicCodeBox  nameScreen         = new MagicCodeBox(this);
  /// Ecran des Scores, afficher le resultat d'une partie
  HighScoreList scoreScreen        = new HighScoreList(this);
  /// Ecran de selection de la langue
  LanguageList  languageScreen      = new LanguageList(this);
  /// Formulaire reglages
  SettingsForm  settingsScreen    = new SettingsForm(this);
  /// Scores , parametres, info sur les joueurs
  ScoreStore    data;
  
  /// Commandes
  private Command     quitCommand       = new Command("Quit",Command.EXIT,99);
  private Command     helpCommand    = new Command("Help",Command.HELP,2);  
  // Commande About
  private Command     aboutCommand       = new Command("About", Command.SCREEN, 2);
  // Commande score
  private Command     scoreCommand       = new Command("Score", Command.SCREEN, 1);
  // Commande Settings
  private Command     settingCommand    = new Command("Setting", Command.SCREEN, 1);
  // Commande Langue
  private Command     langueCommand    = new Command("Langue", Command.SCREEN, 1);
  // Commande Nom
  private Command     nameCommand       = new Command("Name/Nom", Command.SCREEN, 1);
  // Commande Init
  private Command     initCommand             = new Command("Init", Command.SCREEN, 2);
  
  
  /// Menu affichant les autres commandes
  Form mainForm = new Form("J2SushiMiaou");
  /// Commande Retour
  private Command returnCommand      = new Command("Return", Command.SCREEN, 1);
  
  // Liste l'ensemble des etats de l'appli
  public int           gameState            = 0;
  /// index de la langue
  public int           language             = 1;
  public int           sound                = 0;
  
  public int           frameDelay           = 0;
  public int           catSpeed             = 0; 
  public int           tridentSpeed         = 0;
  
  public int           tridentCount         = 0;
  
  // message de bienvenue deja affiche
  public int           welcomeShown         = 0;
  
  /**
   * Set to -5 each time the settings form is opened.
   */
  public int           selectedSetting      = 0;
  
  /**
   * processCheat reads this. "L2" to "L5" set a level, and any other text becomes the player name.
   */
  public String        nameInput            = "";
  
  /**
   * startApp can run again after pauseApp. The null checks load the store only once, so unsaved
   * scores and settings are kept, and keep a single canvas whose commands are added only once.
   */
  public void startApp() throws MIDletStateChangeException {
    /// OBJET DISPLAY
    display = Display.getDisplay( this );  
    //Load
    if (data == null) data = new ScoreStore();
    // Recuperation de la variable langue
    language           = data.language;
    // Recuperation des reglages, reecrits dans data par applySettings
    sound              = data.sound;
    frameDelay         = data.frameDelay;
    catSpeed           = data.catSpeed;
    tridentSpeed       = data.tridentSpeed;
    tridentCount       = data.tridentCount;
    
    //Si la variable gameCanvas vaut null
    if (gameCanvas == null) {
    	
      /// Creation du canvas
      gameCanvas = new GameScreen2(this,display);
      /// Mise en place des commandes
      gameCanvas.addCommand(quitCommand);
      gameCanvas.addCommand(helpCommand);
      gameCanvas.addCommand(aboutCommand);
      gameCanvas.addCommand(scoreCommand);
      gameCanvas.addCommand(settingCommand);
      gameCanvas.addCommand(langueCommand);
      gameCanvas.addCommand(nameCommand);
      gameCanvas.addCommand(initCommand);
      
      /// Ajout d'un controleur de commandes pour pouvoir utiliser les commandes
      gameCanvas.setCommandListener(this);
    }
    
    /// Lancer le jeux
    gameCanvas.start();
    
    // The greeting is added only on the first start. Later calls just clear the messages.
    showWelcome();
  }
  
  /// Pause lors de changement d'ecran
  public void pauseApp() {
    // commandAction also calls this directly, so the canvas is stopped while a form is shown.
    gameCanvas.stop();
  }
  
  /**
   * Stops the canvas before dropping the references to it and to the screens.
   */
  public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    gameCanvas.stop();
    gameCanvas = null;
    nameScreen = null;
    scoreScreen = null;
    settingsScreen = null;
    System.gc();
  }
  
  /*Cette Callback est appele lors d'un appui sur une commande de l'interface*/
  public void commandAction(Command c, Displayable d) {
    // Commands are matched by identity, so only the instances created in this class are
    // recognised.
    if (c == aboutCommand){                          // About
      // afficher l'ecran About
      AboutScreen.show(display);
    } 
    else if (c == scoreCommand){                          // Score            
      // Lors de l'appui sur la commande la fonction fillScores() sera appelee
      scoreScreen.fillScores(data.names, data.scores, data.levels);
      pauseApp();
      // MAJ de l'affichage en mod Score
      display.setCurrent(scoreScreen); 
    } 
    else if (c == langueCommand){
      // The list is filled from the stored language, not from the language field.
      languageScreen.fillLanguages(data.language );
      pauseApp();
      display.setCurrent(languageScreen);
    }
    else if (c == settingCommand){
      selectedSetting = -5; // reset
      // The argument order matches configure.
      settingsScreen.applySettings(data.language, data.sound, data.frameDelay, data.catSpeed, data.tridentSpeed, data.tridentCount );
      pauseApp();
      display.setCurrent(settingsScreen);
    } 
    else if(c == nameCommand){                            // Player Name            
      pauseApp();
      nameInput = "";
      display.setCurrent(nameScreen);
    } 
    else if (c == initCommand){                            // Reset Data            
      resetData();
    } 
    else if (c == helpCommand){                          // Help
      HelpScreen.showHelp( display, data.language );
    } 
    else if (c == quitCommand) {
      // quand on sort de l'appli sauvegarde de l'etat des registres
      data.eraseAll();
      // If destroyApp throws, notifyDestroyed is skipped and the exception is ignored. eraseAll
      // above is what writes the current data to the store on quit.
      try {        
        destroyApp( true );
        notifyDestroyed();  
      }
      catch ( MIDletStateChangeException ex ) 
      {
      }
    } else if (c == returnCommand){                      // Return
      gameCanvas.start();
    } 
  }
  
  // Init donnees
  public void resetData() {
    // Only the stored data is reset. This class's fields and the canvas keep their values until
    // syncCanvas or applySettings.
    data.resetAll();
  }
  
  
  /**
   * The returned rank is dropped. Only the table in memory changes, and it is written at the next
   * eraseAll.
   */
  public void addScore(int score, int level) {
    data.addScore(score, level);
  }
  
  // Synchro du canvas
  public void syncCanvas()  {
    gameCanvas.configure( data.language, data.sound, data.frameDelay, data.catSpeed, data.tridentSpeed, data.tridentCount);
  }
  
  // Application des parametres
  public void applySettings()  {
    // Values are copied into data before the canvas is configured with the same values. Nothing is
    // written to the store here.
    data.language = language;
    data.frameDelay  = frameDelay;
    data.sound       = sound;
    data.catSpeed    = catSpeed;
    data.tridentSpeed = tridentSpeed;
    data.tridentCount = tridentCount;
    gameCanvas.configure( language, sound, frameDelay, catSpeed, tridentSpeed, tridentCount);
    // Relancer le gameCanvas
    gameCanvas.start();
    gameCanvas.resume();
  }
  
  
  /** Magic Name value = cheat like */
  public void processCheat() {
    // Matching is exact and case-sensitive. For example, "L3" shows "* MAGIC WORD Level 3 *" and
    // changes data.level but not the player name.
    String p = "* MAGIC WORD Level ";
    this.gameCanvas.start();
    this.gameCanvas.resetMessages();
    if(nameInput.equals("L2"))
    {
      this.gameCanvas.addMessage( p + "2 *"  );
      data.level = 2;
      
    } else
    if(nameInput.equals("L3"))
    {
    	this.gameCanvas.addMessage( p + "3 *"  );
    	data.level = 3;
    	
    }  else
        if(nameInput.equals("L4"))
        {
          this.gameCanvas.addMessage( p + "4 *"  );
          data.level = 4;
          
        }  else  
        if(nameInput.equals("L5"))
        {
          this.gameCanvas.addMessage( p + "5 *"  );
          data.level = 5;
          
        } else {
          // Sauve le nom du player
          data.playerName = nameInput;
          this.gameCanvas.addMessage( "* NAME = "+ nameInput  );
        }
    this.gameCanvas.resume();
  }
  
  
  // affiche un menu d'aide au debut du jeux
  public void showWelcome() {
    gameCanvas.resetMessages();
    if(welcomeShown==0) {
      welcomeShown = 1;
      // Language 1 gives French text, and any other value gives English.
      if(data.language == 1) {
        gameCanvas.addMessage( "Bienvenu dans DalraTra" );
        gameCanvas.addMessage( "" );
        gameCanvas.addMessage( "Appuyez sur OK pour jouer" );
      } else {
        gameCanvas.addMessage( "Welcome to DalraTra" );
        gameCanvas.addMessage( "" );
        gameCanvas.addMessage( "Press OK to start the game" );
      }
    } // if welcome
  }
}
