package valvaTro;

import java.awt.Dimension;

import javax.swing.JFrame;

public class Main{

	public static void main(String[] args) throws Exception{
		GamePanel panel = new GamePanel();
		panel.setPreferredSize(new Dimension(800,700));
		
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
		
		panel.setState(0);
		// One tick about every 20 ms. The survey (state 1) leaves the focus to its country field.
		while(panel.act()){
			if(panel.focusState()){
				panel.requestFocus();
			}
			Thread.sleep(20);
		}
		System.exit(0);
	}
}
