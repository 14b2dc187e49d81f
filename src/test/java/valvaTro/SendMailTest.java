/*
 * Checks mail sending against a GreenMail SMTP server started on the port named in
 * mail.properties, the same file SendMail reads. One test clicks the end screen's button and
 * expects one message, sent to mail.to, whose body equals getResults(), after which act() returns
 * false. The other shows that error reports arrive, and that once the server stops, sendErrorMail
 * still returns while sendMail throws.
 */
package valvaTro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeMessage;

class SendMailTest{

	private static final Properties settings = new Properties();
	static{
		// Runs before mailServer's initializer, which needs the port from these settings.
		try(FileInputStream in = new FileInputStream("mail.properties")){
			settings.load(in);
		}
		catch(Exception ex){
			// A static initializer cannot throw checked exceptions, so a missing file fails the
			// class.
			throw new IllegalStateException(ex);
		}
	}

	@RegisterExtension
	static GreenMailExtension mailServer = new GreenMailExtension(new ServerSetup(Integer.parseInt(settings.getProperty("mail.smtp.port")), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

	@Test
	void endScreenButtonMailsTheResultsAndEndsTheGame() throws Exception{
		GamePanel panel = new GamePanel();
		panel.setState(6);
		((AbstractButton)panel.getComponent(2)).doClick(0);

		MimeMessage[] received = mailServer.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals(settings.getProperty("mail.to"), received[0].getAllRecipients()[0].toString());
		assertEquals(panel.getResults(), received[0].getContent());
		assertFalse(panel.act());
	}

	@Test
	void errorReportsAreMailedAndNeverThrow() throws Exception{
		SendMail.sendErrorMail("report");
		assertEquals("report", mailServer.getReceivedMessages()[0].getContent());

		// With nothing listening on the port, the next sends fail to connect.
		mailServer.stop();
		SendMail.sendErrorMail("lost report");
		assertThrows(MessagingException.class, () -> SendMail.sendMail("lost results"));
	}
}
