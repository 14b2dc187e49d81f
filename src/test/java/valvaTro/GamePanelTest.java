package valvaTro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

/**
 * Children of the panel by index, in the order the constructor adds them: 0 polish, 1 english,
 * 2 done, 3 age, 4 country, 5 male, 6 female, 7-13 activities, 14-16 helps, 17-19 distracts,
 * 20-24 frequents, 25-30 equips, 31-44 favGenres, 45-58 genres.
 */
class GamePanelTest{

	private static AbstractButton button(GamePanel panel, int child){
		return (AbstractButton)panel.getComponent(child);
	}

	@Test
	void polishSurveyAndGenresComeBackInTheResults() throws Exception{
		GamePanel panel = new GamePanel();
		panel.setState(0);
		button(panel, 0).doClick(0);
		assertEquals("Kobieta", button(panel, 6).getText());
		assertFalse(panel.focusState());

		((JSpinner)panel.getComponent(3)).setValue("21");
		int[] ticked = {6, 8, 16, 18, 24, 25};
		for(int child : ticked){
			button(panel, child).doClick(0);
		}
		button(panel, 2).doClick(0);
		button(panel, 43).doClick(0);
		button(panel, 46).doClick(0);
		assertFalse(button(panel, 57).isSelected());
		panel.act();
		assertEquals("21/Polska/F/FTFFFFF/2/1/4/TFFFFF/12/FTFFFFFFFFFFTF/0,0,0,0,0,0,0,", panel.getResults());
	}

	private static void tick(GamePanel panel, int ticks) throws Exception{
		for(int i=0; i<ticks; i++){
			panel.act();
		}
	}

	private static void key(GamePanel panel, int keyCode, char keyChar, int ticks) throws Exception{
		panel.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, keyCode, keyChar));
		tick(panel, ticks);
		panel.keyReleased(new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0, 0, keyCode, keyChar));
		tick(panel, 60);
	}

	/**
	 * Starts an attempt with the left windows of every row intact, so that jumping straight up
	 * from row 0 lands on each next row, and with only row 0's pipe intact.
	 */
	private static void startAttempt(GamePanel panel) throws Exception{
		panel.setState(4);
		Field leftRow = GamePanel.class.getDeclaredField("leftRow");
		leftRow.setAccessible(true);
		Arrays.fill((int[])leftRow.get(panel), 0);
		Field midRow = GamePanel.class.getDeclaredField("midRow");
		midRow.setAccessible(true);
		Arrays.fill((boolean[])midRow.get(panel), 1, 4, false);
		tick(panel, 20);
	}

	@Test
	void eachHigherRowScoresAndTheBetterOfTwoAttemptsIsKept() throws Exception{
		GamePanel panel = new GamePanel();
		startAttempt(panel);
		key(panel, KeyEvent.VK_W, 'w', 1);
		key(panel, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 10);
		// The first fall returns to the instructions for the second attempt.
		assertTrue(button(panel, 2).isVisible());
		assertTrue(panel.getResults().endsWith("/0,0,0,0,0,0,0,"));

		startAttempt(panel);
		key(panel, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, 1);
		key(panel, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, 1);
		key(panel, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 10);
		assertTrue(panel.getResults().endsWith("/2,0,0,0,0,0,0,"));
	}

	@Test
	void theNextAttemptScoresNothingForItsFirstRow() throws Exception{
		GamePanel panel = new GamePanel();
		startAttempt(panel);
		// A jump onto the pipe, which then sinks until the rows shift before the fall.
		panel.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_W, 'w'));
		key(panel, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED, 17);
		key(panel, KeyEvent.VK_W, 'w', 100);
		assertTrue(button(panel, 2).isVisible());

		startAttempt(panel);
		key(panel, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 10);
		assertTrue(panel.getResults().endsWith("/0,0,0,0,0,0,0,"));
	}

	@Test
	void eachKindOfMusicPlaysThroughItsAttempts() throws Exception{
		GamePanel panel = new GamePanel();
		panel.setState(5);
		button(panel, 2).doClick(0);
		assertEquals(1, Audio.playing);
		panel.setState(4);
		assertEquals(1, Audio.playing);
	}
}
