package de.PelvoTor.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The MySQL connection of the plug-in, made by JDBC to the server that the MySQL settings of its
 * config.yml name (host, port, database, user, password).
 */
public class MySQL {

	/** Null while there is no connection. */
	public static Connection connection;

	public static void connect() {
		FileConfiguration cfg = Start.instance.getConfig();
		try {
			connection = DriverManager.getConnection("jdbc:mysql://" + cfg.getString("MySQL.host") + ":"
					+ cfg.getInt("MySQL.port") + "/" + cfg.getString("MySQL.database"),
					cfg.getString("MySQL.user"), cfg.getString("MySQL.password"));
		} catch (SQLException e) {
			connection = null;
			System.out.println("[MySQL] " + e.getMessage());
		}
	}

	public static void close() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			System.err.println(e);
		}
		connection = null;
	}

	public static void Update(String qry) {
		try (Statement st = connection.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			System.err.println(e);
		}
	}

	/** The result of the query, or null when it fails. */
	public static ResultSet Query(String qry) {
		try {
			Statement st = connection.createStatement();
			st.closeOnCompletion();
			return st.executeQuery(qry);
		} catch (SQLException e) {
			System.err.println(e);
			return null;
		}
	}
}
