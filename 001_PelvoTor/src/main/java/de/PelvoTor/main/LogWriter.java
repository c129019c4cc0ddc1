/*
 * Appends timestamped lines to Log.log in the plugin's folder under plugins/. The file path is
 * computed once, when the class loads, from Start.instance. The class must therefore not be used
 * before Start has set that field.
 */
package de.PelvoTor.main;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {

	private static Start plugin = Start.instance;
	private static File logFile = new File("plugins/" + plugin.getDescription().getName() + "/Log.log");

	public static void logAction(String text) {
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        Date date = new Date();
        
        // Each entry reads [dd.MM.yyyy HH:mm:ss], then a space, then the text.
        String[] toLog = {"[" + dateFormat.format(date) + "] " + text + ""};

        writeFile(toLog);
    }

    private static void writeFile(String[] lines) {
        try {
            // The true flag opens the file in append mode, so earlier entries are kept. Any
            // IOException is dropped without a message.
            FileWriter filewriter = new FileWriter(logFile, true);
            BufferedWriter buffwriter = new BufferedWriter(filewriter);
            for (String line : lines) {
                buffwriter.write(line);
                buffwriter.newLine();
            }
            buffwriter.flush();
            buffwriter.close();
        } catch (IOException e) {
        }
    }

}
