/*
 * A Swing window that steps through a word list file, one line every two seconds, showing each
 * line and playing the MP3 named in its sound field. Load reads the whole file into the on-screen
 * list and decodes a few HTML entities, so rows can be picked as start and end lines. Run opens
 * the file again, skips to the start line and schedules a Timeout on a java.util.Timer. Each tick
 * reads one more line, highlights its row on the event thread and plays its sound from a local or
 * http path. Pause, Resume and Stop only set flags that the next tick reads; a stop, passing the
 * end line or the end of file leads to endOfLoop, which cancels the timer, closes the file and
 * resets the state so Run can start again.
 */
package Auxiliary;

import CalneBex.Config;
import CalneBex.MP3Player;

import java.awt.Component;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import net.privolix.DeploymentUtilities.DiskFile;

@SuppressWarnings("serial")
public class PlaySounds extends JFrame
{
	/**
	 * True from a successful start in runButtonActionPerformed until endOfLoop; while it is true a
	 * second Run press starts no other Timer.
	 */
	private boolean running;
	/**
	 * When true, each Timeout tick returns without reading, so playback goes on at the next unread
	 * line after Resume.
	 */
	private boolean paused;
	/**
	 * Read by the next Timeout tick, which then ends the loop through endOfLoop; Run clears it
	 * before starting.
	 */
	private boolean stopped;
	/**
	 * Reader over the list file; Load and Run each replace it with a new DiskFile, and the Timeout
	 * ticks read from the one Run opened.
	 */
	private DiskFile list;
	private String listFile;
	private String wordName;
	private String wordSound;
	private MP3Player player;
	/**
	 * Set by Run from the sound path; it picks the log text and the flag passed to MP3Player.
	 */
	private boolean network;
	/**
	 * Number of the last line read; Load uses it as its row counter and Run resets it before the
	 * timer starts.
	 */
	private int linei;
	/**
	 * Together with toLine, the 1-based inclusive range of lines played; toLine is
	 * Integer.MAX_VALUE when the end field is blank.
	 */
	private int fromLine;
	private int toLine;
	/**
	 * Created anew by each Run and cancelled in endOfLoop; a cancelled java.util.Timer cannot take
	 * new tasks, so every run needs its own.
	 */
	private Timer timer;

	/**
	 * Creates new form PlaySounds
	 */
	public PlaySounds()
	{
		running = false;
		paused = false;
		stopped = false;
		list = null;
		listFile = null;
		timer = null;
		
		initComponents();
		
		this.setTitle ("Play Hangman Sounds 1.0.0");
	}

	/** 
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{
		jLabel1 = new JLabel();
		pathField = new JTextField();
		jLabel2 = new JLabel();
		listFileField = new JTextField();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		startLineField = new JTextField();
		endLineField = new JTextField();
		runButton = new JButton();
		jSeparator1 = new JSeparator();
		jLabel5 = new JLabel();
		nowPlayingField = new JTextField();
		pauseButton = new JButton();
		stopButton = new JButton();
		resumeButton = new JButton();
		exitButton = new JButton();
		pausedCheckBox = new JCheckBox();
		stoppedCheckBox = new JCheckBox();
		fromButton = new JButton();
		toButton = new JButton();
		jScrollPane1 = new JScrollPane();
		wordsList = new JList();
		loadButton = new JButton();

		setDefaultCloseOperation (javax.swing.WindowConstants.EXIT_ON_CLOSE);

		jLabel1.setText("Sounds path:");

		pathField.setText("assets/voices/en/");

		jLabel2.setText("List file:");

		listFileField.setText("C:\\Documents and Settings\\User\\My Documents\\Studio\\Proyectos\\Abiertos\\Hangman\\CalneBex\\V0.0.3\\CalneBex_V0.0.3\\src\\assets\\words\\en.1");

		jLabel3.setText("Start line:");

		jLabel4.setText("End line:");

		runButton.setText("Run");
		runButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				runButtonActionPerformed (evt);
			}
		});

		jLabel5.setText("Now playing:");

		nowPlayingField.setEditable(false);

		pauseButton.setText("Pause");
		pauseButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				pauseButtonActionPerformed (evt);
			}
		});

		stopButton.setText("Stop");
		stopButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				stopButtonActionPerformed (evt);
			}
		});

		resumeButton.setText("Resume");
		resumeButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				resumeButtonActionPerformed (evt);
			}
		});

		exitButton.setText("Exit");
		exitButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				exitButtonActionPerformed (evt);
			}
		});

		pausedCheckBox.setText("Paused");
		pausedCheckBox.setBorder(BorderFactory.createEmptyBorder (0, 0, 0, 0));
		pausedCheckBox.setEnabled(false);
		pausedCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

		stoppedCheckBox.setSelected(true);
		stoppedCheckBox.setText("Stopped");
		stoppedCheckBox.setBorder(BorderFactory.createEmptyBorder (0, 0, 0, 0));
		stoppedCheckBox.setEnabled(false);
		stoppedCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

		fromButton.setText("   <   ");
		fromButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				fromButtonActionPerformed (evt);
			}
		});

		toButton.setText("   <   ");
		toButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				toButtonActionPerformed (evt);
			}
		});

		wordsList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setViewportView (wordsList);

		loadButton.setText("Load");
		loadButton.addActionListener (new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				loadButtonActionPerformed (evt);
			}
		});

		// Rows from top to bottom: sound path, list file, start and end fields with their buttons
		// beside the scrolling word list, a separator, the status row and the button row.
		GroupLayout layout = new GroupLayout (getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup (GroupLayout.Alignment.LEADING)
					.addComponent(jSeparator1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup (GroupLayout.Alignment.LEADING)
							.addComponent(jLabel1)
							.addComponent(jLabel2)
							.addComponent(jLabel3)
							.addComponent(jLabel4))
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup (GroupLayout.Alignment.LEADING)
							.addComponent(listFileField, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
							.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(pathField, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE))
							.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup (GroupLayout.Alignment.TRAILING)
									.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup (GroupLayout.Alignment.TRAILING, false)
											.addComponent(endLineField, GroupLayout.Alignment.LEADING)
											.addComponent(startLineField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup (GroupLayout.Alignment.LEADING)
											.addComponent(toButton)
											.addComponent(fromButton)))
									.addComponent(loadButton))
								.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE))))
					.addGroup(layout.createSequentialGroup()
						.addComponent(pauseButton)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(resumeButton)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(stopButton)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(exitButton)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, 112, Short.MAX_VALUE)
						.addComponent(runButton))
					.addGroup(layout.createSequentialGroup()
						.addComponent(pausedCheckBox)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(stoppedCheckBox)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jLabel5)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(nowPlayingField, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)))
				.addContainerGap())
		);
		// Gives the five bottom buttons one common width, and the three buttons beside the line
		// fields another.
		layout.linkSize (SwingConstants.HORIZONTAL, new Component[] {exitButton, pauseButton, resumeButton, runButton, stopButton});
		layout.linkSize (SwingConstants.HORIZONTAL, new Component[] {fromButton, loadButton, toButton});
		layout.setVerticalGroup(
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel1)
					.addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
					.addComponent(listFileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel2))
				.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup (GroupLayout.Alignment.LEADING, false)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
							.addComponent(jLabel3)
							.addComponent(startLineField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(fromButton))
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
							.addComponent(jLabel4)
							.addComponent(endLineField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(toButton))
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(loadButton))
					.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
					.addComponent(pausedCheckBox)
					.addComponent(stoppedCheckBox)
					.addComponent(jLabel5)
					.addComponent(nowPlayingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
					.addComponent(pauseButton)
					.addComponent(resumeButton)
					.addComponent(stopButton)
					.addComponent(exitButton)
					.addComponent(runButton))
				.addContainerGap())
		);

		// Sizes the window to the preferred sizes the layout computes.
		pack();
	}

	private void loadButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		String word;
		String sound;
		String wordout;
		String line;
		DefaultListModel listModel;
		
		// The new model is set only after the file has been read; if the file is missing or won't
		// open, the list keeps its previous rows.
		listModel = new DefaultListModel();
		
		list = new DiskFile ();
		listFile = listFileField.getText().trim();
		linei = 0;
		if (DiskFile.fexists (listFile))
		{
			System.out.println ("Reading data from file " + listFile);
			if (list.fopen (listFile, "r"))
			{
				// Read words
				linei = 0;
				while ((line = list.fgets()) != null)
				{
					// Every line, blank ones included, gets a row, so row index i holds line i +
					// 1; the From and To buttons and the Timeout highlight rely on this.
					linei++;
					// Each line is "word|sound"; a line without '|', such as a blank line, has no
					// sound but keeps its number.
					word = line.split ("\\|")[0];
					sound = (line.split ("\\|").length > 1) ? line.split ("\\|")[1] : "";

					wordout = "";
					for (int i = 0; i < word.length(); i++)
					{
						if (word.substring (i, i + 1).equals ("&"))
						{
							// Only these six HTML entities are turned into accented letters; any
							// other entity is dropped.
							if (word.substring (i).startsWith ("&aacute;"))
								wordout = wordout + "á";
							else if (word.substring (i).startsWith ("&eacute;"))
								wordout = wordout + "é";
							else if (word.substring (i).startsWith ("&iacute;"))
								wordout = wordout + "í";
							else if (word.substring (i).startsWith ("&oacute;"))
								wordout = wordout + "ó";
							else if (word.substring (i).startsWith ("&uacute;"))
								wordout = wordout + "ú";
							else if (word.substring (i).startsWith ("&ntilde;"))
								wordout = wordout + "ñ";
							// Skips the rest of the entity, such as "&aacute;", up to its ';' (or 7
							// characters without one); with the loop's i++ the index lands just
							// after it.
							i = (word.indexOf (";", i) < 0) ? i + 7 : word.indexOf (";", i);
						} // if
						else
							wordout = wordout + word.substring (i, i + 1);
					} // for
					line = Integer.toString (linei) + " - " + wordout + " - " + sound;
					listModel.addElement (line);
				} // while
				
				wordsList.setModel (listModel);
				list.fclose();
			} // if
		} // if
	} // loadButtonActionPerformed


	private void toButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Copies the selected row as a 1-based line number; with no selection getSelectedIndex is
		// -1 and the field gets 0, which as an end line makes the first tick end the run.
		endLineField.setText (Integer.toString (wordsList.getSelectedIndex() + 1));
	}


	private void fromButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		startLineField.setText (Integer.toString (wordsList.getSelectedIndex() + 1));
	}


	private void exitButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		System.exit (0);
	}


	private void stopButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Only sets the flag; the loop ends on the Timeout's next tick, up to two seconds later.
		// With no run going, the flag stays set until the next Run clears it.
		stopped = true;
		stoppedCheckBox.setSelected (true);
	}


	private void resumeButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Also called by Run with a null event, to clear a pause left over from an earlier run.
		paused = false;
		pausedCheckBox.setSelected (false);
	}


	private void pauseButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Only keeps later ticks from reading new lines; the current tick is not interrupted.
		paused = true;
		pausedCheckBox.setSelected (true);
	}


	private void runButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		String line;

		// While a run is active, pressing Run again does nothing.
		if (!running)
		{
			Config.init(getClass().getClassLoader(), "");

			resumeButtonActionPerformed (null);
			stopped = false;
			stoppedCheckBox.setSelected(false);

			// The file is opened again from its start, apart from any Load, so Run works even if
			// Load was never pressed.
			list = new DiskFile ();
			listFile = listFileField.getText().trim();
			linei = 0;
			if (DiskFile.fexists (listFile))
			{
				System.out.println ("Reading data from file " + listFile);
				if (list.fopen (listFile, "r"))
				{
					// Blank fields mean the whole file: start at 1 and end at Integer.MAX_VALUE. A
					// non-numeric value closes the file again and throws NumberFormatException.
					try
					{
						if (startLineField.getText().length() > 0)
							fromLine = Integer.parseInt (startLineField.getText());
						else
							fromLine = 1;
						if (endLineField.getText().length() > 0)
							toLine = Integer.parseInt (endLineField.getText());
						else
							toLine = Integer.MAX_VALUE;
					}
					catch (NumberFormatException ex)
					{
						list.fclose();
						throw ex;
					}

					if (pathField.getText().trim().startsWith ("http://"))
						network = true;
					else
						network = false;

					if (fromLine > 1)
					{
						// Read to line
						linei = 0;
						while ((linei < (fromLine - 1)) && ((line = list.fgets()) != null))
							linei++;
					} // if
					// Forced to fromLine - 1 even when the file ran out early, so the numbering in
					// Timeout matches the line numbers the user typed; a start of 0 or less counts
					// from line 1.
					linei = Math.max (fromLine - 1, 0);
					timer = new Timer();
					// The first tick runs at once, then one line is handled every 2000 ms.
					timer.schedule (new Timeout(), 0, 2000);
					// Set only after the timer is scheduled; if the file is missing or won't open,
					// running stays false and nothing starts.
					running = true;
				} // if
			} // if
		} // if
	} // runButtonActionPerformed

	/**
	 * Timer task run on the Timer's own thread; each tick handles at most one line, so the timer
	 * period sets the pace of playback.
	 */
	class Timeout extends TimerTask
	{

		public void run()
		{
			String line;

			if (!stopped)
			{
				if (!paused)
				{
					// A line is read only when neither stopped nor paused is set; a stop is
					// checked first and wins over a pause.
					if ((line = list.fgets()) != null)
					{
						linei++;

						// The lower bound always holds because Run leaves linei at fromLine - 1 or
						// above, so only passing toLine ends the run here.
						if ((linei >= fromLine) && (linei <= toLine))
						{
							if (network)
								System.out.println ("remotely processing line " + linei + " " + line);
							else
								System.out.println ("localy processing line " + linei + " " + line);
							// Copied into finals because the Runnable runs later on the event
							// thread, when linei may already have moved on.
							final int playing = linei;
							final String nowPlaying = "line " + linei + ": " + line;
							// The window is changed on the event thread, not on this Timer thread.
							java.awt.EventQueue.invokeLater (new Runnable()
							{
								public void run()
								{
									wordsList.setSelectedIndex (playing - 1);
									nowPlayingField.setText (nowPlaying);
									nowPlayingField.setVisible (false);
									nowPlayingField.setVisible (true);
								}
							});

							String lineParts[] = line.split ("\\|");
							// Field 1 after the '|' names the sound file; a line without '|', or
							// with a name shorter than two characters, has no sound to play.
							if ((lineParts.length < 2) || (lineParts[1].length() < 2))
								return;
							wordSound = lineParts[1];

							// The sound file sits in a folder named by its first two characters:
							// with path "assets/voices/en/" and sound "hello" it is
							// "assets/voices/en/he/hello.mp3".
							if (network)
								player = new MP3Player (
										pathField.getText().trim() + wordSound.substring (0, 2) + "/" + wordSound + ".mp3",
										true);
							else
								player = new MP3Player (
										pathField.getText().trim() + wordSound.substring (0, 2) + "/" + wordSound + ".mp3",
										false);
							player.play();
						} // if
						else
						{
							System.out.println ("Reached last line");
							// Passing toLine, the end of file and a stop all finish the same way,
							// through endOfLoop.
							endOfLoop();
						}
					} // if
					else
					{
						System.out.println ("Reached end of file");
						endOfLoop();
					}
				} // if paused
			} // if
			else
			{
				System.out.println ("Stopped");
				endOfLoop();
			}
		} // run
	} // class Timeout

	/**
	 * Called on the Timer thread from inside a tick; cancel lets the current tick finish and stops
	 * all later ones. It resets running and paused and sets stopped through
	 * stopButtonActionPerformed, so the window shows Stopped and Run can start again.
	 */
	private void endOfLoop()
	{
		timer.cancel();
		list.fclose();
		running = false;
		paused = false;
		stopButtonActionPerformed (null);
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[])
	{
		/* Create and display the form */
		java.awt.EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				// The window is built and shown on the event thread, as Swing expects.
				new PlaySounds().setVisible (true);
			}
		});
	}
	// Variables declaration
	private JButton exitButton;
	private JButton fromButton;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JScrollPane jScrollPane1;
	private JSeparator jSeparator1;
	private JTextField listFileField;
	private JButton loadButton;
	private JTextField nowPlayingField;
	private JTextField pathField;
	private JButton pauseButton;
	private JCheckBox pausedCheckBox;
	private JButton resumeButton;
	private JButton runButton;
	private JTextField startLineField;
	private JButton stopButton;
	private JCheckBox stoppedCheckBox;
	private JButton toButton;
	/**
	 * Rows come from Load; single selection lets the From and To buttons copy one row's number.
	 */
	private JList wordsList;
	private JTextField endLineField;
	// End of variables declaration
}
