package valvaTro;

import java.io.FileInputStream;
import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.MimeMessage;

public class SendMail{

	public static void sendMail(String results) throws Exception{
		send("Results", results);
	}

	/**
	 * Called from inside a catch, so a failure to send is only printed.
	 */
	public static void sendErrorMail(String report){
		try{
			send("Error report", report);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * The server and both addresses come from mail.properties in the working directory.
	 */
	private static void send(String subject, String text) throws Exception{
		Properties settings = new Properties();
		try(FileInputStream in = new FileInputStream("mail.properties")){
			settings.load(in);
		}
		MimeMessage message = new MimeMessage(Session.getInstance(settings));
		message.setFrom();
		message.setRecipients(Message.RecipientType.TO, settings.getProperty("mail.to"));
		message.setSubject(subject);
		message.setText(text, "UTF-8");
		Transport.send(message);
	}
}
