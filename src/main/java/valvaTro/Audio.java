package valvaTro;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

public class Audio{

	/**
	 * The track now playing: 0 to 6 are the kinds of music in musicNames' order, -1 is the test
	 * song, and -2 means that nothing plays.
	 */
	public static int playing = -2;
	private static Clip clip;

	/**
	 * Loops music/<track>.wav until stop(), replacing what played before.
	 */
	public static void play(int track) throws Exception{
		stop();
		clip = AudioSystem.getClip();
		try(AudioInputStream stream = AudioSystem.getAudioInputStream(new File("music/" + track + ".wav"))){
			clip.open(stream);
		}
		clip.loop(Clip.LOOP_CONTINUOUSLY);
		playing = track;
	}

	public static void stop(){
		if(clip != null){
			clip.close();
			clip = null;
		}
		playing = -2;
	}
}
