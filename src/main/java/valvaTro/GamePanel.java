/*
 * Runs a music-survey study as one Swing panel: a language choice, two survey pages, instructions,
 * a climbing game played for each music track, a score screen and a closing screen, after which
 * the answers and scores go to SendMail. The integer state picks the live screen. setState hides
 * every widget, shows that screen's widgets and runs entry steps, while paintComponent draws the
 * screen and places those widgets on each paint. An outer caller ticks act, which runs the game
 * physics, and act returns false once timingIndex is forced high. Button clicks in actionPerformed
 * move between screens, and key events only set flags that act reads on its next tick.
 */
package valvaTro;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.SwingConstants;

/**
 * The panel is its own KeyListener and ActionListener, so every key event and every widget click
 * lands in methods of this class, which dispatch on the key or on the event source.
 */
public class GamePanel extends JPanel implements KeyListener, ActionListener{

	/**
	 * Screen selector: 0 language, 1 first survey page, 2 genre page, 3 instructions, 4 game, 5
	 * score, 6 end; change it only through setState so widget visibility stays in step with it.
	 */
	private int state;
	/**
	 * Index into musicPoints and musicNames of the track for the current round; setState(5)
	 * increments it and the state-5 Done handler sets it back to 0 once it reaches
	 * musicPoints.length.
	 */
	private int music;
	/**
	 * Track index shown on the score screen, saved in setState(5) before music is incremented.
	 */
	private int lastMusic;
	/**
	 * Only compared against 100 at the end of act; code here sets it either to 0 or to 10000000.
	 */
	private int timingIndex;
	/**
	 * Climbing budget: refilled to gripStrength on each window landing, reduced by one per
	 * climbing tick, and set to zero by a jump off the pipe.
	 */
	private int grip;
	/**
	 * Type of the newest generated row (1 = left window intact, 2 = right window intact, 3 = pipe
	 * segment intact); it also chooses the next row's type.
	 */
	private int rowType;
	/**
	 * Row index the player last stood on or climbed; reaching a higher index scores a point, and
	 * it is decremented whenever the rows shift down by one.
	 */
	private int stand;
	/**
	 * Points from the first attempt at a track (life true); points2 holds the second attempt's,
	 * and the score screen keeps the larger.
	 */
	private int points;
	private int points2;
	private float vx;
	private float vy;
	/**
	 * Player position in screen pixels; y is the feet line, and the sprite is drawn 75 px above it
	 * and centered on x.
	 */
	private float x;
	private float y;
	/**
	 * Added to vy on every game tick; setState(4) sets it to 1.
	 */
	private float g;
	/**
	 * fallV grows by fallAcc each tick, and fallV/100 is both the pixels the world drifts down per
	 * tick and the amount taken off jump and climb speeds.
	 */
	private float fallV;
	private float fallAcc;
	/**
	 * World scroll offset: row i's standing surface sits at screen y 700 - dy - 400*i, so lowering
	 * dy moves every row down the screen.
	 */
	private float dy;
	/**
	 * Offset of the tiled wall background, kept in [0, 700) by act.
	 */
	private float wallMovement;
	/**
	 * Index 0 is the lowest row. Window codes: 0 intact and standable, 1 and 2 drawn as unusable
	 * windows, 3 draws no image; midRow true marks a climbable pipe segment.
	 */
	private int[]leftRow;
	private int[]rightRow;
	/**
	 * Best score per track, one slot per entry in musicNames.
	 */
	private int[]musicPoints;
	private boolean[] midRow;
	/**
	 * Held-key flags, set in keyPressed and cleared in keyReleased.
	 */
	private boolean bRight;
	private boolean bLeft;
	private boolean bUp;
	private boolean bDown;
	/**
	 * Both are cleared at the start of each game tick and set again by the collision checks.
	 */
	private boolean standing;
	private boolean gripping;
	/**
	 * Set only when the jump key is released and cleared by a jump, so holding the key gives a
	 * single jump.
	 */
	private boolean ready;
	private boolean isPolish;
	/**
	 * True while the current pass through all tracks is practice; it picks the score-screen note
	 * and, after the last track, whether the end screen follows.
	 */
	private boolean training;
	/**
	 * True during the first attempt at a track and false during the second; it chooses which
	 * counter collects points.
	 */
	private boolean life;
	/**
	 * True until the first game start from the instructions screen has shown the volume dialog.
	 */
	private boolean popup;
	private String[] musicNames;
	/**
	 * Maximum grip, so a full climb lasts 30 ticks.
	 */
	private int gripStrength = 30;
	private JRadioButton male, female;
	private ButtonGroup gender;
	private JRadioButton[] helps;
	private JRadioButton[] distracts;
	private JRadioButton[] favGenres;
	private JRadioButton[] frequents;
	private ButtonGroup help;
	private ButtonGroup distract;
	private ButtonGroup favGenre;
	private ButtonGroup frequent;
	private JCheckBox[] genres;
	private JCheckBox[]activities;
	private JCheckBox[] equips;
	private JSpinner age;
	private JTextField country;
	/**
	 * Starts true, so gender is reported as "T" if neither gender button is clicked.
	 */
	private boolean resIsMale;
	private JButton doneButton;
	private JButton polish;
	private JButton english;
	private JButton exitButton;
	/**
	 * Shows the instructions text that the language buttons fill in.
	 */
	private JTextArea infoFrame;
	private BufferedImage wall;
	private BufferedImage window;
	private BufferedImage badWindow;
	private BufferedImage noWindow;
	private BufferedImage gut;
	private BufferedImage badGut;
	private BufferedImage bar;
	private BufferedImage creat;

	private Audio testAudio;

	/**
	 * Builds every widget once, hidden and with this panel as listener; later, setState toggles
	 * visibility and paintComponent sets bounds. A missing file is reported in a dialog and raises
	 * timingIndex, yet construction still runs to the end.
	 */
	public GamePanel() throws Exception{
	    addKeyListener(this); 
	    setFocusable(true);
	    setSize(800,700);
	    this.timingIndex = 0;
		state = 0;
		
		music = 0;

	    
		training = true;
		lastMusic = 0;
		popup = true;
		
		try{
			wall = ImageIO.read(new File("images/wall.png"));
			window = ImageIO.read(new File("images/window.png"));
			badWindow = ImageIO.read(new File("images/badWindow.png"));
			noWindow = ImageIO.read(new File("images/noWindow.png"));
			gut = ImageIO.read(new File("images/gut.png"));
			badGut = ImageIO.read(new File("images/badGut.png"));
			creat = ImageIO.read(new File("images/creature.png"));
			bar = ImageIO.read(new File("images/bar.jpg"));
		}
		catch(IIOException ex){
			JOptionPane.showMessageDialog(null, "Move folder \"TheMusicGame\" out of \"game.zip\"!\nPut it on your desktop or wherever.\n\nUMIEŚĆ GRĘ GDZIE INDZIEJ\nPrzenieś folder \"TheMusicGame' poza \"game.zip\"!\nUmieść go na pulpicie, lub gdziekolwiek indziej.", 
					"ERROR - PUT THE GAME SOMEWHERE ELSE!", JOptionPane.ERROR_MESSAGE);
			timingIndex = 10000000;
		}
		
	    // Asks Audio to play index 0, the same index that music starts at.
	    Audio.play(0);
	    
		// All three row arrays must keep the same length, since act and setState index them all by
		// rightRow.length; four rows 400 px apart cover the 700 px screen with room above it.
		rightRow = new int[4];
		leftRow = new int[rightRow.length];
		midRow = new boolean[rightRow.length];
		// The length of musicPoints sets how many tracks each pass has and also sizes musicNames.
		musicPoints = new int[7]; //7 punktów do ustawienia
		life = true;
		
		ImageIcon polishFlag = new ImageIcon("images/polishFlag.jpg");
	    ImageIcon englishFlag = new ImageIcon("images/englishFlag.jpg");
	    // Checked separately because ImageIcon does not throw for a missing file, so the flag
	    // buttons alone would not reveal a missing folder.
	    if(!new File("images/polishFlag.jpg").exists()){
	    	JOptionPane.showMessageDialog(null, "This game needs the folder \"images\" to work.\nIt must be placed in the same folder as the game.\nPlease place the folder next to the game, then lauch this again.\n\nGRA CZUJE SIĘ SAMOTNA!\nTa gra potrzebuje folderu \"images\" żeby działać.\nMusi on być umieszczony w tym samym folderze co gra.\nUmieść ten folder obok gry i włącz ją ponownie.", 
	    			"ERROR - THE GAME IS FEELING LONELY!", JOptionPane.ERROR_MESSAGE);
	    	timingIndex = 10000000; //wyłączenie
	    }
	    polish = new JButton("", polishFlag);
	    english = new JButton("", englishFlag);
	    polish.addActionListener(this);
	    english.addActionListener(this);
	    
	    add(polish); add(english);
	    polish.setVisible(false);
	    english.setVisible(false);
	    
	    doneButton = new JButton("Done");
	    doneButton.addActionListener(this);

	    add(doneButton);
	    doneButton.setVisible(false);
	    
	    // Ages are the strings "0" to "99", so age.getValue() returns the chosen string and
	    // getResults writes it unchanged.
	    String[] ages = new String[100];
	    for(int i=0; i<ages.length; i++){
	    	ages[i] = i+"";
	    }
	    age = new JSpinner(new SpinnerListModel(ages));
		add(age);
		age.setVisible(false);
		// A custom list editor centers the age text and enlarges its font.
		JSpinner.ListEditor editor = new JSpinner.ListEditor(age);
	    JTextField tf = editor.getTextField();
	    tf.setHorizontalAlignment(SwingConstants.CENTER);
	    tf.setFont(new Font("lucida sans regular", Font.PLAIN, 16));
	    age.setEditor(editor);
	    
	    country = new JTextField();
	    country.setVisible(false);
	    add(country);

		male = new JRadioButton("Male");
		female = new JRadioButton("Female");
		
		// A fully transparent background lets the panel's painted rectangles show behind the
		// buttons.
		male.setBackground(new Color(0,0,0,0));
		female.setBackground(new Color(0,0,0,0));
		
		male.addActionListener(this);
		female.addActionListener(this);
		
		add(male);
		add(female);
		gender = new ButtonGroup();
		gender.add(male);
		gender.add(female);
		male.setVisible(false);
		female.setVisible(false);

		resIsMale = true;

		// The order of this array fixes the order of the T/F letters in getResults and the indices
		// used for Polish relabeling.
		activities = new JCheckBox[7];
		activities[0] = new JCheckBox("Traveling");
			add(activities[0]); activities[0].setBackground(new Color(0,0,0,0)); activities[0].addActionListener(this);
		activities[1] = new JCheckBox("Studying/working/activities that require thinking");
			add(activities[1]); activities[1].setBackground(new Color(0,0,0,0)); activities[1].addActionListener(this);
		activities[2] = new JCheckBox("Cleaning etc.(activities not requiring thinking)");
			add(activities[2]); activities[2].setBackground(new Color(0,0,0,0)); activities[2].addActionListener(this);
		activities[3] = new JCheckBox("Doing sports");
			add(activities[3]); activities[3].setBackground(new Color(0,0,0,0)); activities[3].addActionListener(this);
		activities[4] = new JCheckBox("Before sleeping");
			add(activities[4]); activities[4].setBackground(new Color(0,0,0,0)); activities[4].addActionListener(this);
		activities[5] = new JCheckBox("Playing computer games");
			add(activities[5]); activities[5].setBackground(new Color(0,0,0,0)); activities[5].addActionListener(this);
		activities[6] = new JCheckBox("Just listening (or while doing nothing special)");
			add(activities[6]); activities[6].setBackground(new Color(0,0,0,0)); activities[6].addActionListener(this);
		
		for(int i=0; i<activities.length; i++){
			activities[i].setVisible(false);
		}

		// Each ButtonGroup allows at most one choice, and getResults records only the index of the
		// selected button.
		helps = new JRadioButton[3];
		helps[0] = new JRadioButton("Yes");
			add(helps[0]); helps[0].setBackground(new Color(0,0,0,0)); helps[0].addActionListener(this);
		helps[1] = new JRadioButton("No");
			add(helps[1]); helps[1].setBackground(new Color(0,0,0,0)); helps[1].addActionListener(this);
		helps[2] = new JRadioButton("Depends on the activity");
			add(helps[2]); helps[2].setBackground(new Color(0,0,0,0)); helps[2].addActionListener(this);
		help = new ButtonGroup();
		
		for(int i=0; i<helps.length; i++){
			helps[i].setVisible(false);
			help.add(helps[i]);
		}
		
		distracts = new JRadioButton[3];
		distracts[0] = new JRadioButton("Yes");
			add(distracts[0]); distracts[0].setBackground(new Color(0,0,0,0)); distracts[0].addActionListener(this);
		distracts[1] = new JRadioButton("No");
			add(distracts[1]); distracts[1].setBackground(new Color(0,0,0,0)); distracts[1].addActionListener(this);
		distracts[2] = new JRadioButton("Depends on the activity");
			add(distracts[2]); distracts[2].setBackground(new Color(0,0,0,0)); distracts[2].addActionListener(this);
		distract = new ButtonGroup();
		
		for(int i=0; i<distracts.length; i++){
			distracts[i].setVisible(false);
			distract.add(distracts[i]);
		}
		
		frequents = new JRadioButton[5];
		frequents[0] = new JRadioButton("Never/hardly ever");
			add(frequents[0]); frequents[0].setBackground(new Color(0,0,0,0)); frequents[0].addActionListener(this);
		frequents[1] = new JRadioButton("Once a week");
			add(frequents[1]); frequents[1].setBackground(new Color(0,0,0,0)); frequents[1].addActionListener(this);
		frequents[2] = new JRadioButton("2-3 times a week");
			add(frequents[2]); frequents[2].setBackground(new Color(0,0,0,0)); frequents[2].addActionListener(this);
		frequents[3] = new JRadioButton("4-5 times a week");
			add(frequents[3]); frequents[3].setBackground(new Color(0,0,0,0)); frequents[3].addActionListener(this);
		frequents[4] = new JRadioButton("Everyday/almost everyday");
			add(frequents[4]); frequents[4].setBackground(new Color(0,0,0,0)); frequents[4].addActionListener(this);
		frequent = new ButtonGroup();
		
		for(int i=0; i<frequents.length; i++){
			frequents[i].setVisible(false);
			frequent.add(frequents[i]);
		}
		
		// Independent checkboxes; getResults writes one T/F letter for each, in this order.
		equips = new JCheckBox[6];
		equips[0] = new JCheckBox("A mobile phone");
			add(equips[0]); equips[0].setBackground(new Color(0,0,0,0)); equips[0].addActionListener(this);
		equips[1] = new JCheckBox("An MP3 (or a similar player)");
			add(equips[1]); equips[1].setBackground(new Color(0,0,0,0)); equips[1].addActionListener(this);
		equips[2] = new JCheckBox("Radio ");
			add(equips[2]); equips[2].setBackground(new Color(0,0,0,0)); equips[2].addActionListener(this);
		equips[3] = new JCheckBox("TV programmes");
			add(equips[3]); equips[3].setBackground(new Color(0,0,0,0)); equips[3].addActionListener(this);
		equips[4] = new JCheckBox("A computer (from the internet/downloaded)");
			add(equips[4]); equips[4].setBackground(new Color(0,0,0,0)); equips[4].addActionListener(this);
		equips[5] = new JCheckBox("CDs");
			add(equips[5]); equips[5].setBackground(new Color(0,0,0,0)); equips[5].addActionListener(this);
		
		// favGenres and genres share the same index order (0 Pop through 13 Blues); act relies on
		// this to tick genres[i] when favGenres[i] is chosen.
		favGenres = new JRadioButton[14];
		
		favGenres[0] = new JRadioButton("Pop");
			add(favGenres[0]); favGenres[0].setBackground(new Color(0,0,0,0)); favGenres[0].addActionListener(this);
		favGenres[1] = new JRadioButton("Rock");
			add(favGenres[1]); favGenres[1].setBackground(new Color(0,0,0,0)); favGenres[1].addActionListener(this);
		favGenres[2] = new JRadioButton("Metal");
			add(favGenres[2]); favGenres[2].setBackground(new Color(0,0,0,0)); favGenres[2].addActionListener(this);
		favGenres[3] = new JRadioButton("Film music");
			add(favGenres[3]); favGenres[3].setBackground(new Color(0,0,0,0)); favGenres[3].addActionListener(this);
		favGenres[4] = new JRadioButton("Classical");
			add(favGenres[4]); favGenres[4].setBackground(new Color(0,0,0,0)); favGenres[4].addActionListener(this);
		favGenres[5] = new JRadioButton("Dubstep");
			add(favGenres[5]); favGenres[5].setBackground(new Color(0,0,0,0)); favGenres[5].addActionListener(this);
		favGenres[6] = new JRadioButton("Country");
			add(favGenres[6]); favGenres[6].setBackground(new Color(0,0,0,0)); favGenres[6].addActionListener(this);
		favGenres[7] = new JRadioButton("Opera");
			add(favGenres[7]); favGenres[7].setBackground(new Color(0,0,0,0)); favGenres[7].addActionListener(this);
		favGenres[8] = new JRadioButton("Disco");
			add(favGenres[8]); favGenres[8].setBackground(new Color(0,0,0,0)); favGenres[8].addActionListener(this);
		favGenres[9] = new JRadioButton("Techno");
			add(favGenres[9]); favGenres[9].setBackground(new Color(0,0,0,0)); favGenres[9].addActionListener(this);
		favGenres[10] = new JRadioButton("Rap");
			add(favGenres[10]); favGenres[10].setBackground(new Color(0,0,0,0)); favGenres[10].addActionListener(this);
		favGenres[11] = new JRadioButton("Sung poetry");
			add(favGenres[11]); favGenres[11].setBackground(new Color(0,0,0,0)); favGenres[11].addActionListener(this);
		favGenres[12] = new JRadioButton("Jazz");
			add(favGenres[12]); favGenres[12].setBackground(new Color(0,0,0,0)); favGenres[12].addActionListener(this);
		favGenres[13] = new JRadioButton("Blues");
			add(favGenres[13]); favGenres[13].setBackground(new Color(0,0,0,0)); favGenres[13].addActionListener(this);
		favGenre = new ButtonGroup();
		
		for(int i=0; i<favGenres.length; i++){
			favGenres[i].setVisible(false);
			favGenre.add(favGenres[i]);
		}
		
		genres = new JCheckBox[14];
		
		genres[0] = new JCheckBox("Pop");
			add(genres[0]); genres[0].setBackground(new Color(0,0,0,0)); genres[0].addActionListener(this);
		genres[1] = new JCheckBox("Rock");
			add(genres[1]); genres[1].setBackground(new Color(0,0,0,0)); genres[1].addActionListener(this);
		genres[2] = new JCheckBox("Metal");
			add(genres[2]); genres[2].setBackground(new Color(0,0,0,0)); genres[2].addActionListener(this);
		genres[3] = new JCheckBox("Film music");
			add(genres[3]); genres[3].setBackground(new Color(0,0,0,0)); genres[3].addActionListener(this);
		genres[4] = new JCheckBox("Classical");
			add(genres[4]); genres[4].setBackground(new Color(0,0,0,0)); genres[4].addActionListener(this);
		genres[5] = new JCheckBox("Dubstep");
			add(genres[5]); genres[5].setBackground(new Color(0,0,0,0)); genres[5].addActionListener(this);
		genres[6] = new JCheckBox("Country");
			add(genres[6]); genres[6].setBackground(new Color(0,0,0,0)); genres[6].addActionListener(this);
		genres[7] = new JCheckBox("Opera");
			add(genres[7]); genres[7].setBackground(new Color(0,0,0,0)); genres[7].addActionListener(this);
		genres[8] = new JCheckBox("Disco");
			add(genres[8]); genres[8].setBackground(new Color(0,0,0,0)); genres[8].addActionListener(this);
		genres[9] = new JCheckBox("Techno");
			add(genres[9]); genres[9].setBackground(new Color(0,0,0,0)); genres[9].addActionListener(this);
		genres[10] = new JCheckBox("Rap");
			add(genres[10]); genres[10].setBackground(new Color(0,0,0,0)); genres[10].addActionListener(this);
		genres[11] = new JCheckBox("Sung poetry");
			add(genres[11]); genres[11].setBackground(new Color(0,0,0,0));  genres[11].addActionListener(this);
		genres[12] = new JCheckBox("Jazz");
			add(genres[12]); genres[12].setBackground(new Color(0,0,0,0)); genres[12].addActionListener(this);
		genres[13] = new JCheckBox("Blues");
			add(genres[13]); genres[13].setBackground(new Color(0,0,0,0)); genres[13].addActionListener(this);
		
		for(int i=0; i<genres.length; i++){
			genres[i].setVisible(false);
		}

		// Names align with musicPoints indices, with index 0 for the silent round; the score
		// screen prints musicNames[lastMusic].
		musicNames = new String[musicPoints.length];
		musicNames[0] = "silence";
		musicNames[1] = "pop";
		musicNames[2] = "rock";
		musicNames[3] = "metal";
		musicNames[4] = "film music";
		musicNames[5] = "classical music";
		musicNames[6] = "jazz";
		
		// A transparent, read-only, word-wrapping area whose bounds are set on the instructions
		// screen.
		infoFrame = new JTextArea();
		infoFrame.setVisible(false);
		infoFrame.setFont(new Font("TimesRoman", Font.PLAIN, 15)); 
		infoFrame.setBackground(new Color(0,0,0,0));
		infoFrame.setEditable(false);
		infoFrame.setLineWrap(true);
		infoFrame.setWrapStyleWord(true);
		add(infoFrame);
	}
	
	/**
	 * Returns false only on the first survey page, where the age spinner and country field are
	 * shown, and true on every other screen.
	 */
	public boolean focusState(){
		if (state != 1){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Draws the current screen and sets the bounds of that screen's widgets on every paint; the
	 * revalidate and repaint at the end queue another paint after each one.
	 */
	public void paintComponent(Graphics graphics){
		
		setOpaque(true);
		Graphics2D g = (Graphics2D) graphics;
		super.paintComponent(g);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setColor(Color.black);
		g.drawString("", 10, 20);
		
		if (state == 0){//language
			setBackground(new Color(127,127,255));
			
			g.setColor(Color.blue);
			g.setFont(new Font("TimesRoman", Font.PLAIN, 30)); 
			g.drawString("Choose your language / Wybierz język", 150, 275);
			
			// Only places the flag buttons; setState(0) makes them visible.
			polish.setBounds(175, 300, 150, 75);
			english.setBounds(475, 300, 150, 75);
		}
		
		if(state == 1){ //survey
			setBackground(new Color(95,159,255));
			
			doneButton.setBounds(650, 600, 100,50);
			
			// Translucent (alpha 31) rectangles grouping the answers of each question.
			g.setColor(new Color(0,255,0,31)); g.fill3DRect(70, 190, 355, 250, true); //survey answer rectangle
			g.setColor(new Color(0,0,255,31)); g.fill3DRect(70, 415, 355, 120, true); //survey answer rectangle (helps)
			g.setColor(new Color(0,255,255,31)); g.fill3DRect(70, 515, 355, 120, true); //survey answer rectangle (distracts)
			
			g.setColor(new Color(255,0,0,31)); g.fill3DRect(425, 110, 355, 180, true); //survey answer rectangle (frequent)
			g.setColor(new Color(255,0,255,31)); g.fill3DRect(425, 290, 355, 210, true); //survey answer rectangle (equipment)
			
			g.setColor(Color.black); 
			g.setFont(new Font("TimesRoman", Font.PLAIN, 20));
			
			if(isPolish){
				g.drawString("Prosimy, wypełnij krótką ankietę. Wyniki są całkowicie anonimowe.", 50, 30);
				g.setFont(new Font("TimesRoman", Font.PLAIN, 15));
				
				g.drawString("Wiek:", 65, 70);
				g.drawString("Kraj:", 65, 110);

				g.drawString("Przy jakich czynnościach słuchasz muzyki?", 70, 200);
				g.drawString("Czy muzyka pomaga ci wykonywać różne czynności?", 70, 430);
				g.drawString("Czy muzyka cię rozprasza?", 70, 530);
				g.drawString("Jak często słuchasz muzyki?", 430, 130);
				g.drawString("Czego używasz do słuchania muzyki?", 430, 310);

				// The gray remark appears only after Female has been clicked, because only that
				// click sets resIsMale to false.
				if(!resIsMale){
					g.setColor(Color.gray);
					g.drawString("O, przepraszam, nie powinienem pytać kobiety o wiek...", 105, 70);
				}
			}
			else{	
				g.drawString("Please complete this short survey. The results are anonymous.", 50, 30);
				g.setFont(new Font("TimesRoman", Font.PLAIN, 15));
				
				g.drawString("Age:", 70, 70);
				g.drawString("Where are you from:", 70, 110);

				g.drawString("During which activities do you listen to music?", 70, 200);
				g.drawString("Does music help you do some activities?", 70, 430);
				g.drawString("Does music distract you?", 70, 530);
				g.drawString("How often do you listen to music?", 430, 130);
				g.drawString("What equipment do you use to listen to music?", 430, 310);
				if(!resIsMale){
					g.setColor(Color.gray);
					g.drawString("Oh, sorry, I shouldn't ask a woman about her age...", 105, 70);
				}
			}
			
			age.setBounds(100, 75, 65, 25);
			((JSpinner.DefaultEditor) age.getEditor()).getTextField().setColumns(3);
			
			country.setBounds(100, 115, 100, 30);
			
			male.setBounds(70, 150, 100, 25);
			female.setBounds(170, 150, 75, 25);
			
			// Items step 25 px down, so activities[6] sits at y 350; the other groups use the same
			// pattern with their own steps.
			for(int i=0; i<activities.length; i++){
				activities[i].setBounds(70, 200+i*25, 350, 50);
			}
			
			for(int i=0; i<helps.length; i++){
				helps[i].setBounds(70, 430+i*25, 300, 50);
			}
			
			for(int i=0; i<distracts.length; i++){
				distracts[i].setBounds(70, 530+i*25, 300, 50);
			}
			
			for(int i=0; i<frequents.length; i++){
				frequents[i].setBounds(430, 130+i*30, 300, 50);
			}
			
			for(int i=0; i<equips.length; i++){
				equips[i].setBounds(430, 310+i*30, 300, 50);
			}
		}
		
		else if(state == 2){
			setBackground(new Color(95,159,255));
			
			doneButton.setBounds(650, 600, 100,50);
			
			g.setFont(new Font("TimesRoman", Font.PLAIN, 15));
			
			if(isPolish){
				g.drawString("Jaki jest twój ulubiony gatunek muzyczny? (wybierz jeden)", 10, 100);
				g.drawString("Jakich gatunków słuchasz? (wybierz więcej niż jeden)", 410, 100);
			}
			else{
				g.drawString("What is your favorite kind of music? (choose one)", 10, 100);
				g.drawString("What kinds of music do you listen to? (choose many)", 410, 100);
			}
			
			// A 4 px bar at x 398 separates the single-choice column on the left from the
			// multi-choice column on the right.
			g.setColor(new Color(0,63,127)); g.fill3DRect(398, 0, 4, 799, true); //column divider
			
			for(int i=0; i<favGenres.length; i++){
				favGenres[i].setBounds(100, 100+i*30, 300, 30);
			}
			
			for(int i=0; i<genres.length; i++){
				genres[i].setBounds(500, 100+i*30, 300, 30);
			}
		}
		
		else if(state == 3){//instructions
			setBackground(new Color(0,191,191));
			
			doneButton.setBounds(650, 600, 100,50);
			
			g.setFont(new Font("TimesRoman", Font.PLAIN, 20));
			g.setColor(new Color(63,0,31));
			
			if(isPolish){
				g.drawString("Instrukcja. Prosimy, przeczytaj całą!", 75, 100);
			}
			else{
				g.drawString("Instructions. Please read them all!", 75, 100);
			}
			
			g.setFont(new Font("TimesRoman", Font.PLAIN, 15));
			g.setColor(Color.black);
			
			infoFrame.setBounds(50,150,700,700);
		}
		
		else if(state == 4){//game
			// Two wall copies 700 px apart cover the screen for any wallMovement in [0, 700); at
			// 250, for example, they are drawn at -450 and 250.
			g.drawImage(wall, 0, Math.round(wallMovement-700), null);
			g.drawImage(wall, 0, Math.round(wallMovement), null);
			// The top of each window image is 180 px above its standing surface 700 - dy - 400*i,
			// with left windows at x 100 and right windows at x 500; code 3 sets a color but draws
			// nothing, leaving bare wall.
			for(int i=0; i<rightRow.length; i++){
				if(leftRow[i] == 0){
					g.setColor(new Color(0,255,0,127));
					g.drawImage(window, 100, Math.round(700-dy)-i*400-180, null);
				}
				else if(leftRow[i] == 1){
					g.setColor(new Color(0,0,0,127));
					g.drawImage(noWindow, 100, Math.round(700-dy)-i*400-180, null);
				}
				else if(leftRow[i] == 2){
					g.setColor(new Color(255,0,0,127));
					g.drawImage(badWindow, 100, Math.round(700-dy)-i*400-180, null);
				}
				else if(leftRow[i] == 3){
					g.setColor(new Color(0,0,255));
				}
				
				if(rightRow[i] == 0){
					g.setColor(new Color(0,255,0,127));
					g.drawImage(window, 500, Math.round(700-dy)-i*400-180, null);
				}
				else if(rightRow[i] == 1){
					g.setColor(new Color(0,0,0,127));
					g.drawImage(noWindow, 500, Math.round(700-dy)-i*400-180, null);
				}
				else if(rightRow[i] == 2){
					g.setColor(new Color(255,0,0,127));
					g.drawImage(badWindow, 500, Math.round(700-dy)-i*400-180, null);
				}
				else if(rightRow[i] == 3){
					g.setColor(new Color(0,0,255));
				}
				
				// A pipe segment is drawn from 400 px above row i's surface, covering the span
				// between rows i and i+1, which is the span that act checks for climbing.
				if(midRow[i]){
					g.setColor(new Color(0,127,0,127));
					g.drawImage(gut, 375, Math.round(700-dy)-i*400-400, null);
				}
				else{
					g.setColor(new Color(127,0,0,127));
					g.drawImage(badGut, 375, Math.round(700-dy)-i*400-400, null);
				}
			}
			
			// The bar slides with grip: at 30 it is drawn at y -100, at 15 at -450, and at 0 at
			// -800.
			g.drawImage(bar, 0, (int)Math.round(700.0*grip/gripStrength) - 800, null);
			// Offsets of 37.5 and 75 draw the sprite with (x, y) at its bottom center.
			g.drawImage(creat, (int)Math.round(x-37.5), Math.round(y-75), null);
		}
		
		else if(state == 5){ //points
			
			setBackground(new Color(127,255,191));
			
			doneButton.setBounds(650, 600, 100,50);
			
			g.setColor(Color.black);
			g.setFont(new Font("TimesRoman", Font.PLAIN, 20)); 
			
			if(isPolish){
				// Uses lastMusic because setState(5) has already moved music on to the next track.
				g.drawString("Uzyskałeś " + musicPoints[lastMusic] + " punktów, słuchając " + musicNames[lastMusic] + ".", 200, 350);
			}
			else{
				g.drawString("You scored " + musicPoints[lastMusic] + " points, listening to " + musicNames[lastMusic] + ".",  200, 350);
			}
			
			g.setColor(new Color(95,0,0));
			if(training){
				if(isPolish){
					g.drawString("Ale to i tak tylko trening.", 200, 400);
				}	
				else{
					g.drawString("But it's only a training.", 200, 400);
				}
			}
		}
		
		else if(state == 6){ //end
			setBackground(new Color(95,159,255));
			
			// In this state the larger Done button sends the results.
			doneButton.setBounds(600, 550, 150,100);
			
			g.setColor(Color.black);
			g.setFont(new Font("TimesRoman", Font.PLAIN, 20)); 
			
			if(isPolish){
				g.drawString("Dziękujemy za pomoc!", 200, 200);
			}	
			else{
				g.drawString("Thank you for your contribution!",  200, 200);	
			}
			
			g.setFont(new Font("TimesRoman", Font.PLAIN, 15));
			
			if(isPolish){
				g.drawString("Informacje uzyskane dzięki Tobie bardzo nam pomogą.", 200, 230);
				g.drawString("Żeby nam je przesłać, naciśnij przycisk \"gotowe\". (spowoduje to krótkie zacięcie gry)", 200, 250);
				g.drawString("(Nie naciskaj X w prawym górnym rogu!!)", 200, 270);
				g.drawString("Prosimy, wyślij ten link do jak największej ilości osób: survey-site.example.", 200, 290);
				g.drawString("Jeszcze raz dziękujemy!", 200, 310);
				g.drawString("Wykorzystane utwory muzyczne:", 200, 400);
				g.drawString("Pop: Michael Jackson - Beat It", 200, 420);
				g.drawString("Rock: Queen - Princess of the Universe", 200, 440);
				g.drawString("Metal: Sabaton - 40-1", 200, 460);
				g.drawString("Klasyczna: Johann Strauss - Nad Pięknym, Modrym Dunajem", 200, 480);
				g.drawString("Filmowa: John Williams - Indiana Jones (temat główny)", 200, 500);
				g.drawString("Jazz: Frank Sinatra - Cheek to Cheek", 200, 520);
			}	
			else{	
				g.drawString("The information we get thanks to you is really important.", 200, 230);
				g.drawString("To send it to us, click the \"ready\" button. (it may cause a short lag)", 200, 250);
				g.drawString("(Don't click the X in the top right corner!!)", 200, 270);
				g.drawString("Please, send this link to as many people as possible: survey-site.example.", 200, 290);	
				g.drawString("Thank you again!",  200, 310);	
				g.drawString("Music we used is:", 200, 400);
				g.drawString("Pop: Michael Jackson - Beat It", 200, 420);
				g.drawString("Rock: Queen - Princess of the Universe", 200, 440);
				g.drawString("Metal: Sabaton - 40-1", 200, 460);
				g.drawString("Classical: Johann Strauss - The Blue Danube", 200, 480);
				g.drawString("Film: John Williams - Indiana Jones (main theme)", 200, 500);
				g.drawString("Jazz: Frank Sinatra - Cheek to Cheek", 200, 520);
			}
		}
		
		revalidate();
		repaint();
	}
	
	/**
	 * Runs one tick. On the genre page it mirrors the favorite choice. In the game it moves the
	 * scrolling world, applies physics, recycles rows, checks collisions, applies input and
	 * handles falls, in that order.
	 */
	public boolean act() throws Exception{
		if(state == 2){
			// Runs on every tick, so while a favorite is selected, unticking its matching checkbox
			// is undone on the next tick.
			for(int i=0; i<favGenres.length; i++){
				if(favGenres[i].isSelected()){
					genres[i].setSelected(true);
				}
			}
		}
		
		if(state == 4){
			
			// At the start fallV is 350, so the first tick makes it 350.2 and moves the world
			// 3.502 px down; after 100 ticks fallV is 370.
			fallV += fallAcc;
			dy -= fallV/100;
			wallMovement += fallV/100;
			
			if(wallMovement >= 700){
				wallMovement -= 700;
			}
			
			// A player who stood last tick is snapped to row stand's new surface, so they ride
			// down with the window instead of hovering.
			if(standing){
				y = 700-dy-400*stand;
			}
			standing = false;
			gripping = false;
			
			vy += g;
			
			//przesuwanie
			if(y < 300 && vy < 0){
				dy += vy;
				y-=vy;
				wallMovement -= vy;
			}
			
			// Once a whole row spacing has scrolled past, the arrays shift down and a new top row
			// is made; stand-- and dy += 400 keep every row at the same screen place. For example,
			// dy -403 becomes -3: old row 1 had surface 700 + 403 - 400 = 703, and as row 0 it has
			// 700 + 3 = 703.
			if(dy < -400){
				stand--;
				dy += 400;
				
				//przesuwanie tablic
				for(int i=1; i<rightRow.length; i++){
					rightRow[i-1] = rightRow[i];
					leftRow[i-1] = leftRow[i];
					midRow[i-1] = midRow[i];
				}
				
				//nowe okna
				
				if(rowType == 3){
					rowType = random(1,2);
				}
				else if (rowType == 1){
					if(random(1,3) == 1){
						rowType = random(1,3);
					}
					else{
						rowType = random(2,3);
					}
				}
				else if (rowType == 2){
					if(random(1,3) == 1){
						rowType = random(1,3);
					}
					else{
						rowType = random(1,2)*2-1;
					}
				}
				
				// Each new row has exactly one usable element; the other spots get codes 1 to 3,
				// none of them standable.
				if(rowType == 1){
					leftRow[rightRow.length-1] = 0;
					rightRow[rightRow.length-1] = random(1,3);
					midRow[rightRow.length-1] = false;
				}
				else if(rowType == 2){
					rightRow[rightRow.length-1] = 0;
					leftRow[rightRow.length-1] = random(1,3);
					midRow[rightRow.length-1] = false;
				}
				else if(rowType == 3){
					midRow[rightRow.length-1] = true;
					rightRow[rightRow.length-1] = random(1,3);
					leftRow[rightRow.length-1] = random(1,3);

				}
				
			}

			//kolizja
			for(int i=0; i<rightRow.length; i++){
				// Landing needs the feet at or above the surface now and at or below it after
				// adding vy, so fast falls still catch it. For example, y 340 with vy 15 against a
				// surface at 350 gives 355 >= 350 and 340 <= 350, so the player lands. A landing
				// refills grip and scores only when i is above stand.
				if(y+vy >= 700-dy-400*i && x >= 100 && x <= 300 && leftRow[i] == 0 && y <= 700-dy-400*i){
					y = 700-dy-400*i;
					vy = 0;
					standing = true;
					grip = gripStrength;
					if( i > stand){
						if(life){
							points++;
						}
						else{
							points2++;
						}
					}
					stand = i;
				}
				
				// The same landing test for the right window span, x 500 to 700.
				if(y+vy >= 700-dy-400*i && x >= 500 && x <= 700 && rightRow[i] == 0 && y <= 700-dy-400*i){
					y = 700-dy-400*i;
					vy = 0;
					standing = true;
					grip = gripStrength;
					if( i > stand){
						if(life){
							points++;
						}
						else{
							points2++;
						}
					}
					stand = i;
				}
				
				// Climbing needs the feet inside the 400 px segment above row i, x from 350 to
				// 450, an intact segment, grip left, and the player not already rising faster than
				// climb speed. Climb speed is -(10 - fallV/100), which is -6.5 at fallV 350, and
				// each climbing tick uses one grip.
				if(y <= 700-dy-400*i && y >= 700-dy-400*i-400 && x >= 350 && x <= 450 && midRow[i] && grip > 0 && vy > -(10-fallV/100)){
					vy = -(10-fallV/100);
					grip--;
					if( i > stand){
						if(life){ //test punktów
							points++;
						}
						else{
							points2++;
						}
					}
					gripping = true;
					stand = i;
				}
			}
			
			// Each held key adds 12 px for this tick only, since vx is reset after the move;
			// holding both keys cancels out.
			if(bRight){
				vx+=12;
			}
			if(bLeft){
				vx-=12;
			}
			// A window jump at fallV 350 gives vy -26.5. It needs ready, which only keyReleased
			// restores.
			if(bUp && standing && ready){
				vy = -(30-fallV/100);
				ready = false;
			}
			// A pipe jump is weaker (-16.5 at fallV 350) and empties grip. It cannot follow a
			// window jump in the same tick, because that jump has already cleared ready.
			if(bUp && gripping && ready){
				vy = -(20-fallV/100);
				grip = 0;

				ready = false;
			}
			
			x += vx;
			y += vy;

			vx=0;
			
			//bariery boczne
			if(x < 0){
				x = 0;
			}
			if(x > 800){
				x = 800;
			}
			//lądowanie i spadanie
			if(y > 800){
				if(life){
					setState(3);
					life = false;
				}
				else{
					setState(5);
					life = true;
				}
			}
		}
		
		revalidate();
		repaint();
		// act() returns false once timingIndex reaches 100. timingIndex is set to 10000000 after a
		// missing-file error, after the results are sent and after an error in a button.
		if(timingIndex < 100){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * random(0,1) returns 0 or 1, so each result has even odds.
	 */
	private boolean randomBool(){
		if(random(0,1) == 1){
			return true;
		}
		else return false;
	}
	
	/**
	 * Assigns state first, hides every widget, then shows the new screen's widgets and runs the
	 * entry steps for states 3, 4 and 5.
	 */
	public void setState(int newState) throws Exception{
		state = newState;
		
		polish.setVisible(false);
		english.setVisible(false);
		
		doneButton.setVisible(false);
		
		age.setVisible(false);
		country.setVisible(false);
		male.setVisible(false);
		female.setVisible(false);
		infoFrame.setVisible(false);
		
		for(int i=0; i<activities.length; i++){
			activities[i].setVisible(false);
		}
		
		for(int i=0; i<helps.length; i++){
			helps[i].setVisible(false);
		}
		
		for(int i=0; i<distracts.length; i++){
			distracts[i].setVisible(false);
		}
		
		for(int i=0; i<frequents.length; i++){
			frequents[i].setVisible(false);
		}
		
		for(int i=0; i<equips.length; i++){
			equips[i].setVisible(false);
		}
		
		for(int i=0; i<favGenres.length; i++){
			favGenres[i].setVisible(false);
		}
		
		for(int i=0; i<genres.length; i++){
			genres[i].setVisible(false);
		}
		
		if(state == 0){//language
			polish.setVisible(true);
			english.setVisible(true);
		}
		
		else if(state == 1){//survey
			doneButton.setVisible(true);
			
			age.setVisible(true);
			country.setVisible(true);
			male.setVisible(true);
			female.setVisible(true);

			for(int i=0; i<activities.length; i++){
				activities[i].setVisible(true);
			}
			
			for(int i=0; i<helps.length; i++){
				helps[i].setVisible(true);
			}
			
			for(int i=0; i<distracts.length; i++){
				distracts[i].setVisible(true);
			}
			
			for(int i=0; i<frequents.length; i++){
				frequents[i].setVisible(true);
			}
			
			for(int i=0; i<equips.length; i++){
				equips[i].setVisible(true);
			}
		}
		
		else if(state == 2){
			doneButton.setVisible(true);
			
			for(int i=0; i<favGenres.length; i++){
				favGenres[i].setVisible(true);
			}
			
			for(int i=0; i<genres.length; i++){
				genres[i].setVisible(true);
			}
		}
		
		else if(state == 3){//instructions
			doneButton.setVisible(true);
			
			infoFrame.setVisible(true);
			
			// Playback changes only when Audio.playing differs from music and music is a valid
			// track index; the current track is stopped first when Audio.playing is above -2.
			if(Audio.playing != music){
				if(music < musicPoints.length){
					if(Audio.playing > -2){
						Audio.stop();
					}
					Audio.play(music);
				}
			}
		}
		
		else if(state == 4){//game
			if (Audio.playing != music){
				Audio.stop();
			}
			
			
			// The player starts at (200, 299), one pixel above row 0's surface at 700 - 350 = 350
			// and inside the left window span, so the first ticks drop them onto the forced intact
			// row.
			ready = true;
			g = 1f; // ustawia przyciąganie
			fallAcc = 0.2f;
			x = 200;
			y = 299;
			vx = 0;
			vy = 0;
			dy = 350;
			stand = 0;
			fallV = 350;
			rowType = random(1,3);
			
			// Rows 1 to 3 use the same rowType rules as the rows added in act(). Row 0 is forced
			// below so the player starts with both windows and the pipe intact.
			for(int i=1; i<rightRow.length; i++){
				if(rowType == 3){
					rowType = random(1,2);
				}
				else if (rowType == 1){
					if(random(1,3) == 1){
						rowType = random(1,3);
					}
					else{
						rowType = random(2,3);
					}
				}
				else if (rowType == 2){
					if(random(1,3) == 1){
						rowType = random(1,3);
					}
					else{
						rowType = random(1,2)*2-1;
					}
				}

				if(rowType == 1){
					leftRow[i] = 0;
					rightRow[i] = random(1,3);
					midRow[i] = false;
				}
				else if(rowType == 2){
					rightRow[i] = 0;
					leftRow[i] = random(1,3);
					midRow[i] = false;
				}
				else if(rowType == 3){
					midRow[i] = true;
					rightRow[i] = random(1,3);
					leftRow[i] = random(1,3);
				}
			}
			midRow[0] = true;
			leftRow[0] = 0;
			rightRow[0] = 0;
			// Resets the background offset so each attempt starts with the wall in the same place.
			wallMovement = 0;
		}
		else if(state == 5){//points
			doneButton.setVisible(true);
			
			// Keeps the better of the two attempts; scores of 5 and 8 store 8.
			musicPoints[music] = Math.max(points, points2);
			lastMusic = music;
			music++;
			
			// Clears both counters so the next track starts from zero.
			points = 0;
			points2 = 0;
		}
		else if(state == 6){//end
			doneButton.setVisible(true);
		}
		
		revalidate();
		repaint();
	}
	
	/**
	 * Builds one slash-separated record. Gender is written as T for male, each checkbox group as
	 * T/F letters in array order, and each radio group as the selected index, or nothing if none
	 * is selected (for example "25/Polska/F/TFTFFFF/2//4/..."). Every track score is followed by a
	 * comma.
	 */
	public String getResults(){
		//age, country, gender, whenListen, helps, distracts, frequency, equipment, favGenre, genres, records
		String s = age.getValue() + "/" 
		+ country.getText() + "/" 
		+ boolToString(resIsMale) + "/";
		for(int i=0; i<activities.length; i++){
			s+=boolToString(activities[i].isSelected());
		}
		s+="/";	
		// Stops at the first selected button; the ButtonGroup allows no more than one.
		for(int i=0; i<helps.length; i++){
			if(helps[i].isSelected()){
				s+=i;
				break;
			}
		}
		s+="/";
		for(int i=0; i<distracts.length; i++){
			if(distracts[i].isSelected()){
				s+=i;
				break;
			}
		}
		s+="/";
		for(int i=0; i<frequents.length; i++){
			if(frequents[i].isSelected()){
				s+=i;
				break;
			}
		}
		s+="/";
		for(int i=0; i<equips.length; i++){
			s+=boolToString(equips[i].isSelected());
		}
		s+="/";	
		for(int i=0; i<favGenres.length; i++){
			if(favGenres[i].isSelected()){
				s+=i;
				break;
			}
		}
		s+="/";
		for(int i=0; i<genres.length; i++){
			s+=boolToString(genres[i].isSelected());
		}
		s+="/";
		// Leaves a trailing comma, for example "0,3,5,2,4,6,1,".
		for(int i=0; i<musicPoints.length; i++){
			s+= musicPoints[i] + ",";
		}
		return s;
	}
	
	/**
	 * Encodes a flag as the single letter T or F.
	 */
	private String boolToString(boolean b){
		if(b)
			return "T";
		return "F";
	}
	
	/**
	 * Dispatches on the clicked widget. Any exception is caught, shown in a bilingual dialog,
	 * passed to SendMail.sendErrorMail with its stack trace, and raises timingIndex.
	 */
	public void actionPerformed(ActionEvent e) {
		try{
			Object source = e.getSource();
			
			if(source == polish){
				isPolish = true;
				
				// Switches to the survey first and then relabels the now-visible widgets in
				// Polish.
				setState(1);
				
				doneButton.setText("Gotowe");	
				// Prefills the country field; the English path leaves it empty.
				country.setText("Polska");
				male.setText("Mężczyzna");
				female.setText("Kobieta");
				activities[0].setText("Przejazdy/podróże");
				activities[1].setText("Nauka/praca/czynności wymagające myślenia");
				activities[2].setText("Zadania domowe/sprzątanie/podobne nudne czynności");
				activities[3].setText("Sport");
				activities[4].setText("Przed snem");
				activities[5].setText("Gry komputerowe");
				activities[6].setText("Tylko słucham (lub przy robieniu czegoś nieznaczącego)");
				
				helps[0].setText("Tak");
				helps[1].setText("Nie");
				helps[2].setText("Zależy od czynności");
				
				distracts[0].setText("Tak");
				distracts[1].setText("Nie");
				distracts[2].setText("Zależy od czynności");
				
				frequents[0].setText("Nigdy/prawie nigdy");
				frequents[1].setText("Raz na tydzień");
				frequents[2].setText("2/3 razy na tydzień");
				frequents[3].setText("4/5 razy na tydzień");
				frequents[4].setText("Codziennie/prawie codziennie");
				
				equips[0].setText("Telefon");
				equips[1].setText("MP3 (lub podobny odtwarzacz)");
				equips[2].setText("Stacje radiowe");
				equips[3].setText("Programy telewizyjne");
				equips[4].setText("Komputer (z internetu/ściągnięte)");
				equips[5].setText("Płyty CD");
				
				// Only genre labels that differ from English are replaced; the others keep their
				// constructor text.
				favGenres[3].setText("Filmowa");
				favGenres[4].setText("Klasyczna");
				favGenres[11].setText("Poezja śpiewana");
				
				genres[3].setText("Filmowa");
				genres[4].setText("Klasyczna");
				genres[11].setText("Poezja śpiewana");
				
				// Replaces the names with forms that fit the Polish sentence on the score screen.
				musicNames[0] = "ciszy";
				musicNames[1] = "pop'u";
				musicNames[2] = "rock'a";
				musicNames[3] = "metalu";
				musicNames[4] = "muzyki filmowej";
				musicNames[5] = "muzyki klasycznej";
				musicNames[6] = "jazzu'u";
				
				infoFrame.setText("W tej grze jesteś stworkiem wspinającym się po budynku. (Ta gra jest podobna do \"Icy Tower\"). Twoim zadaniem jest dostać się jak najwyżej, nie spadając. Upadek liczony jest, kiedy dotkniesz dolnej krawędzi ekranu. Nie możesz przejść przez boczne krawędzie. Sterujesz strzałkami, lub klawiszami W,A,D (strzałka w dół i klawisz S nie robią nic). Prosimy, wybierz jeden rodzaj sterowania i trzymaj się go całą grę. Strzałka w górę/W - skok; strzałki lewo/prawo/A/D - poruszanie się na boki. \nMożesz skakać tylko po nieuszkodzonych oknach. Z innych po prostu spadniesz. Każdy skok wymaga ponownego naciśnięcia przycisku (nie możesz automatycznie skakać przytrzymując strzałkę w górę/W). \nMożesz też wspinać się po rynnie (wspinaczka nie wymaga naciśnięcia przycisku). Podobnie jak przy oknach, możesz wspinać się tylko po nieuszkodzonych fragmentach. Wspinaczka zużywa energię, widoczną na pasku po lewej. Gdy skończy ci się ona, spadniesz z rynny. Energia odnawia się gdy staniesz na oknie. Żeby uniknąć upadku, możesz skoczyć z rynny, ale ten skok będzie słabszy niż z okna, a więc staraj się wykonać go w ostatnim momencie.Skok z rynny wyczerpuje całą energię. \nKiedy zbliżysz się do górnej krawędzi ekranu, tło i okna przesuną się w dół, żebyś zawsze widział co jest nad tobą. \nNa początku przejdziesz całą grę jako trening, a po jego ukończeniu będą liczone punkty. Przy każdym gatunku muzycznym (pierwszy z nich to po prostu cisza) będziesz miał dwie próby. Przed każdą próbą powracasz do tego ekranu.\nPowodzenia!\n\n\nNAJWAŻNIEJSZE:\n-Nie możesz stawać na zepsutych oknach i rynnach\n-Wspinanie się po rynnie jest automatyczne (NIE wymaga naciskania przycisku)\n-Kiedy kończy ci się energia, zeskocz z rynny (zanim się cała skończy)");
			}
			else if(source == english){
				// The English path keeps the constructor labels and only sets the instructions
				// text and the Done label.
				infoFrame.setText("In this game you are a creature climbing a building. (This game is similar to \"Icy Tower\") Your task is to get as high as possible without falling down. You fall when you touch the bottom border of the screen. You can't go through the side edges. The controls are either arrow keys or W,A,D keys (down arrow and the S key don't do anything). Please choose one type of controls and don't change it during the game. Up arrow/W - jump, left/right arrows/A/D - moving to the sides. \nYou may only stand on the undamaged windows. You will simply fall through the damaged ones. Each jump requires you to press the key again (you can't keep constantly jumping by holding the up arrow/W key). \nYou may also climb the drainpipe (climbing does not require pressing a button). As with the windows, you may only climb the undamaged segments. Climbing consumes energy, which you can see on the left (the green bar). If it runs out, you will fall. You regain all the energy when you stand on a window. To avoid falling, you may jump off the drainpipe, but this will be lower than jumping from a window, so try to do it as late as possible. Jumping from the drainpipe consumes all the energy. \nWhen you approach the top edge of the screen, the background and the windows will move downwards, so you can see what is above you. \nFirst, you will go through the whole game as a training, and when you finish it, the game will start to count your points. You will have two attempts listening to each of the kinds of music (the first one is silence). Before each attempt you return to this screen.\nGood luck!\n\n\nMOST IMPORTANT:\n-You may not use broken windows and drainpipes\n-Climbing the drainpipe is automatic (does NOT require pressing a button)\n-When your energy is low, jump off the drainpipe (before it runs out completly)");
				
				isPolish = false;
				setState(1);
				
				doneButton.setText("Done");
			}
			else if(source == doneButton){
				if (state==1){ //survey
					setState(2);
				}
				
				else if (state == 2){ //genres
					setState(3);
				}
				
				else if (state==3){ //instruction
					// The first start plays index -1 while a modal dialog is open, so playback
					// stops only after the dialog is closed; later starts skip this.
					if(popup){
						Audio.play(-1);
						if(isPolish){
							JOptionPane.showMessageDialog(null, "Ustaw głośność teraz (odtwarzam piosenkę próbną).\nPostaraj się nie rozpraszać podczas grania.\nUpewnij się, że przez przynajmniej 20 min nikt ci nie będzie przeszkadzał.\nWyłącz komunikatory, takie jak Skype czy Facebook.\nWyłącz własną muzykę czy inne dźwięki w tle.\n\nJeżeli coś ci jednak przeszkodziło (np. zadzwonił telefon),\nzamknij grę za pomocą X w prawym górnym rogu.\nŻadne informacje nie zostaną do nas wtedy przesłane.\nWięc prosimy, nie używaj tej opcji bez potrzeby (szczególnie po zakończeniu gry!).\nJeżeli jej użyjesz, prosimy, zagraj jeszcze raz, kiedy już będziesz miał zapewniony spokój.\n\nPowodzenia!", "WAŻNE INFORMACJE", JOptionPane.WARNING_MESSAGE);
						}
						else{
							JOptionPane.showMessageDialog(null, "Set your volume now (test song is playing).\nTry not to get distracted during playing.\nTurn off messengers, such as Facebook or Skype.\nTurn off all background sounds and noises.\n\nIf something interrupts you anyway (ex. you get a phone call),\nclose the game with the X in the top right corner.\nNo information will be sent to us then.\nSo please, don't use this button without need (especially after finishing the game!).\nIf you use it, please play again when you have a moment of peace.\n\nGood Luck!", "IMPORTANT INFORMATION", JOptionPane.WARNING_MESSAGE);
						}
						popup = false;
						Audio.stop();
					}
					setState(4);
				}
				
				else if (state == 5){//points
					// Reached after the score screen of the last track. music returns to 0, a real
					// pass ends the study, and a practice pass asks whether to practice again.
					if(music >= musicPoints.length){
						Audio.stop();
						
						music = 0;
						if(!training){
							setState(6);
						}
						else{
							int response;
							if(isPolish){
								Object[] options = { "Tak", "Nie" };
								
								response = JOptionPane.showOptionDialog(null, "Czy chcesz kontynuować trening? (wybór \"nie\" rozpoczyna właściwą grę)",
										"Trening",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null,
										options,
										options[1]);
							}
							else{
								response = JOptionPane.showConfirmDialog(null, "Do you want to continue your training? (choosing \"no\" starts the real game)",
										"Training",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE);
							}
							
							// showOptionDialog returns the index of the chosen option, so "Tak" at
							// index 0 equals YES_OPTION. Closing either dialog returns
							// CLOSED_OPTION, which starts the real game.
							if(response == JOptionPane.YES_OPTION){
								training = true;
							}
							else{
								training = false;
							}
						}
					}
					// In every other case the next attempt goes back to the instructions; this is
					// skipped once setState(6) has run.
					if(state <6){
						setState(3);
					}
				}
				
				else if (state == 6){//end
					// Sends the full results record and then raises timingIndex so act returns
					// false.
					SendMail.sendMail(getResults());
					timingIndex = 10000000; //wyłączenie
				}
			}
				
			else if(source == male){
				resIsMale = true;
			}
			else if(source == female){
				resIsMale = false;
			}
		}
		
		catch(Exception er){
			JOptionPane.showMessageDialog(null, "An error has occured. The game will now shut down. \nMake sure you have followed all the instructions from the website.\nThen please try again.\nIf this error continues appearing, please report it to:\nsupport@contact.example.\n\n"
					+ "Wystąpił błąd. Gra zostanie wyłączona.\nUpewnij się, że postąpiłeś zgodnie z instrukcją na stronie internetowej.\nA potem spróbuj ponownie.\nJeżeli ten błąd będzie się powtarzać, napisz o tym:\nsupport@contact.example.", "ERROR", JOptionPane.ERROR_MESSAGE);
			SendMail.sendErrorMail(Arrays.toString(er.getStackTrace()) + "\n" + er.getMessage() + "\n" +  er.toString());
			timingIndex = 10000000; //wyłączenie
		}
	    	
	}
	
	/**
	 * Checks both the typed character (lowercase w, a, d only) and the arrow key code; it only
	 * sets flags, which act applies on its next tick.
	 */
	public void keyPressed(KeyEvent e){
		if(e.getKeyChar() == 'w'){
			up();
		}
		else if(e.getKeyChar() == 'a'){
			left();
		}
		else if(e.getKeyChar() == 'd'){
			right();
		}
		
	    switch( e.getKeyCode() ) { 
	        case KeyEvent.VK_UP:
	            up();
	            break;
	        case KeyEvent.VK_DOWN:
	            down();
	            break;
	        case KeyEvent.VK_LEFT:
	            left();
	            break;
	        case KeyEvent.VK_RIGHT :
	            right();
	            break;
	     }
	}
	
	private void up(){
		bUp = true;
	}
	private void down(){
		bDown = true;
	}
	private void left(){
		bLeft = true;
	}
	private void right(){
		bRight = true;
	}

	/**
	 * Releasing up sets ready again, so the next press can jump.
	 */
	public void keyReleased(KeyEvent e){
		if(e.getKeyChar() == 'w'){
			bUp = false;
			ready = true;
		}
		else if(e.getKeyChar() == 'a'){
			bLeft = false;
		}
		else if(e.getKeyChar() == 'd'){
			bRight = false;
		}
		
	    switch( e.getKeyCode() ) { 
	        case KeyEvent.VK_UP:
	            bUp = false;
	            ready = true;
	            break;
	        case KeyEvent.VK_DOWN:
	            bDown = false;
	            break;
	        case KeyEvent.VK_LEFT:
	            bLeft = false;
	            break;
	        case KeyEvent.VK_RIGHT :
	            bRight = false;
	            break;
	     }
	}
	public void keyTyped(KeyEvent e) { } //unimplemented
	
	/**
	 * Inclusive on both ends: random(1,3) calls nextInt(3) + 1 and yields 1, 2 or 3; a new Random
	 * is created on every call.
	 */
	public int random(int min, int max){
		return new Random().nextInt((max - min) + 1) + min;
	}
	
	/**
	 * Returns a value in [0, 1] rounded to three decimals; for example 0.12345 becomes 123/1000 =
	 * 0.123.
	 */
	public float randomFloat(){
		return Math.round(Math.random()*1000)/1000f;
	}

}
