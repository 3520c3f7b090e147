package DalraTra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.rms.RecordStore;

/** Ces donnees seront sauvegarder dans le registre */
public class ScoreStore {
	static Random  rng = new Random();
	
	// Acces aux registre du player
	public RecordStore store = null;
	/// Choix de la langue du jeux
	public int	 language           = 0;	
	/**
	 * These initial values apply only until load() reads the record. Several differ from
	 * setDefaults, for example tridentSpeed 1 against 5.
	 */
	public int	 scoreCount            = 0;
	/// Son du jeux
	public int	 sound                 = 0;	
	public int   frameDelay            = 33;  
	public int	 catSpeed              = 3;	 
	public int   tridentSpeed          = 1;	 
	public int	 tridentCount          = 2;
	
	public int	 level				   = 0;	 
	public String playerName	       = "Player";
	public int	 sashimiCount	   	   = 0; 
	public int   sushiCount	   	   = 0; 
    public int   makiCount	   	   = 0;
    public int   temakiCount	   	   = 0;
    public int   gameCount         = 0;
    
	/**
	 * slotCount must not exceed 10, the length of the three arrays. load and save loop on it,
	 * while addScore uses 10 directly.
	 */
	public int          slotCount        = 10;
	public String []	names	       = {"","","","","","","","","",""};
	public int [] 	    scores		   = {  0, 0, 0, 0, 0, 0, 0, 0, 0, 0};								
	public int [] 	    levels		   = {  0, 0, 0, 0, 0, 0, 0, 0, 0, 0};              
	
	/// Constructeur, charge les scores du player
	public ScoreStore()
	{                           
		// Any failure while loading is only printed, and the field values stay as they were.
		load();   
	}   
	
	/// Remise a zero des donnees
	public void resetAll()
	{
		// Defaults must be set first so that eraseAll writes them into the new store.
		setDefaults();
		eraseAll();
	}
	
	/// Menu Reset
	public void setDefaults()
	{
		language 		   = 0;
        scoreCount         = 10;
		sound              = 0;
        frameDelay         = 33;
		catSpeed           = 3;
		tridentSpeed       = 5;
		tridentCount	   = 2;
		
		level			   = 0;
		playerName         = "No Name";
        slotCount          = 10;
		// The food counters and gameCount are not reset here.
		for(int i=0; i<slotCount; i++)      
		{
			names [i] = "";
			scores[ i] =  0;
			levels[ i] =  0;

		}
	}      
	
	/// Sauver le score
	public int addScore(int score, int level) {
		// The table is sorted high to low. A score below the last entry gets -1, and a score equal
		// to the last is accepted.
		if(score < scores[9]) return -1;
		int movingPos = 0;    
		/// Recherche la place disponible
		for(int i=0; i<10; i++)
		{                      
			if(score >= scores[i])
			{
				movingPos = i;   
				// This ends the loop at the first slot whose score is lower or equal, so a new
				// score goes above older equal ones. Example: {50,40,30,0...} with 35 gives slot
				// 2, entries 2..8 move to 3..9, and the old last entry is dropped.
				i = 99;
			}
		}
		// Decaler les scores suivants
		for(int i=8; i>=movingPos; i--)
		{
			names [i+1] = names [i];
			scores[i+1] = scores[i];
			levels[i+1] = levels[i];
		}

		names [movingPos] = playerName;
		scores[movingPos] = score;
		levels[movingPos] = level;
		return(movingPos);
	}            
	
	/** Chargement des donnees du player */
	public void load() {
		try {
			store = RecordStore.openRecordStore("J2SushiMiaouDB", true );
			System.out.println("OPEN_RECORD :" + store.getNumRecords());
			// On first run the empty store gets the defaults as record 1.
			if(store.getNumRecords() < 1)
			{
				setDefaults();
				save(); 
			}
			System.out.println("NB RECORD :" + store.getNumRecords());
		} catch(Exception e) {
		  System.err.println(e.toString());
		}
		
		try {
			
			// Only record 1 is read. Fields must be read in exactly the order save writes them.
			// The saved slot count is skipped, and the current slotCount is used.
			byte[] rec = store.getRecord(1);
			/// instancier le decodeur
			ByteArrayInputStream byteInputStream = new ByteArrayInputStream(rec);
			/// instancier DataIS
			DataInputStream dataInputStream = new DataInputStream(byteInputStream);
			/// Lecture des donnees
			language = dataInputStream.readInt();
			scoreCount                      = dataInputStream.readInt();
			sound                           = dataInputStream.readInt();
			frameDelay                      = dataInputStream.readInt();
			catSpeed                        = dataInputStream.readInt();
			tridentSpeed                    = dataInputStream.readInt();
			tridentCount			        = dataInputStream.readInt();
			level                           = dataInputStream.readInt();
			playerName                      = dataInputStream.readUTF();
			sashimiCount                  = dataInputStream.readInt();
			sushiCount                  = dataInputStream.readInt();
			makiCount                   = dataInputStream.readInt();
			temakiCount                  = dataInputStream.readInt();
			gameCount                       = dataInputStream.readInt();
			// nombre de places sauvegarde, non repris
			dataInputStream.readInt();
			
			for(int i=0; i<slotCount; i++) {   
				names [i] = dataInputStream.readUTF();
				scores[i] = dataInputStream.readInt();
				levels[i] = dataInputStream.readInt();

			}
			// fermer tout
			byteInputStream.close();
			dataInputStream.close();
		}
		catch(Exception e) 
		{
			System.err.println("KO_READ_FILE:" + e.toString());
		}
		try {
		  // The store is closed after every load, which is why eraseAll reopens it before saving.
		  store.closeRecordStore();
		} catch(Exception e) {
		  System.err.println(e.toString());
		}
		
	}
	
	/// Sauvegarde dans le registre RMS
	public void save()
	{
		byte[] rec = null;
		try
		{
			// Stocker dans un flux d'octet (sur la mem)
			ByteArrayOutputStream byteOuputStream = new ByteArrayOutputStream();
			/// Puis l'associer a un DataOutputStream pour pouvoir y ecrire
			DataOutputStream dataOuputStream = new DataOutputStream( byteOuputStream );
			/// Ecriture des premieres donnes souhaite dans le flux d'octet
			dataOuputStream.writeInt(language);
			dataOuputStream.writeInt(scoreCount);
			dataOuputStream.writeInt(sound);
			dataOuputStream.writeInt(frameDelay);
			dataOuputStream.writeInt(catSpeed);
			dataOuputStream.writeInt(tridentSpeed);
			dataOuputStream.writeInt(tridentCount);      
			dataOuputStream.writeInt(level);
			dataOuputStream.writeUTF(playerName);
			dataOuputStream.writeInt(sashimiCount);
			dataOuputStream.writeInt(sushiCount);
			dataOuputStream.writeInt(makiCount);
			dataOuputStream.writeInt(temakiCount);
			dataOuputStream.writeInt(gameCount);
			dataOuputStream.writeInt(slotCount);
			
			/// Ecriture des noms des differents players - best scorers
			for(int i=0; i<slotCount; i++) {
				dataOuputStream.writeUTF( names[i]);
				dataOuputStream.writeInt(scores[i]);
				dataOuputStream.writeInt(levels[i]);
			}
			// copy le flux d'octet dans une chaine d'octet
			rec = byteOuputStream.toByteArray();

			byteOuputStream.close();
			dataOuputStream.close();
		}
		catch(Exception e) 
		{
			System.err.println("KO_WR_PRE_Build:" + e.toString());
		}
		/// Ajout d'un record dans le registre de record
		try {
			// addRecord appends a new record while load reads only record 1, so eraseAll deletes
			// the whole store before saving. If building the bytes failed, rec is null and the
			// resulting exception is caught here.
			store.addRecord(rec, 0, rec.length);
		} catch(Exception e) {
			System.err.println("KO_WRITE:" + e.toString());
		}
		
	} 
	
	/// Supprimer le registre puis le reecrire
	public void eraseAll() 
	{ 
		try
		{                                                                      
			// A failed delete is only printed, and the open that follows creates the store if it
			// is missing.
			RecordStore.deleteRecordStore("J2SushiMiaouDB");
		}
		catch(Exception e)
		{
			System.err.println("KO_DELRS:" + e.toString());
		}
		try {
		  store = RecordStore.openRecordStore("J2SushiMiaouDB", true );
		} catch(Exception e) {
		  System.err.println(e.toString());
		}
		
		save();
		try {
		    store.closeRecordStore();
		} catch(Exception e) {
		    System.err.println(e.toString());
		}
		
	}
	
}
