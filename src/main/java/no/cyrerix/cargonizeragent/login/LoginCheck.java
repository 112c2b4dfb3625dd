/*
 * Stores saved logins as semicolon-separated lines and checks an API key against the account
 * service. createCyrerixKeyFile rewrites the whole file: the current login goes first, followed by
 * each stored line whose API key differs from it. readKeyFile returns only the first line, while
 * getMultipleLoginInfo returns every line for the login screen's picker. verifyCyrerixKey fetches
 * the account for a key and, on success, stores the user and its managerships on both the LoginVO
 * and the CargonizerAgent passed in.
 */
package no.cyrerix.cargonizeragent.login;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerProfile;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.User;
import no.cyrerix.cargonizeragent.login.controller.MultipleLogin;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.util.FilePathManager;

import org.apache.logging.log4j.LogManager;

/**
 * Reads and writes the saved-login key file. Each line holds one login, and the most recently used
 * login is on the first line. filePath and cyrerixKeyFile are set by keyFileExistsStatus or
 * createCyrerixKeyFile and then reused by the readers, so one of those two must run first.
 */
public class LoginCheck {
	/**
	 * Empty until a path is resolved through FilePathManager; readKeyFile builds its File from
	 * this value.
	 */
	public String filePath = "";
	/**
	 * Null until keyFileExistsStatus or createCyrerixKeyFile runs, so calling getMultipleLoginInfo
	 * or exists() before then fails.
	 */
	public File cyrerixKeyFile = null;
	private boolean keyFileExistsStatus = false;
	private LoginVO vo;
	private final FilePathManager filePathManager = new FilePathManager();
	private final String keyFileName = "CyrerixCargonizerKey.txt";
	/**
	 * Field separator; a name or company containing ';' would shift every later column by one.
	 */
	private final String splitBy = ";";

	/**
	 * Also stores the resolved path in filePath and cyrerixKeyFile, which readKeyFile and
	 * getMultipleLoginInfo read from.
	 */
	public boolean keyFileExistsStatus() {
		this.filePath = this.filePathManager.getKeyFileNamePath(this.keyFileName);
		this.keyFileExistsStatus = locateKeyFile(this.filePath);
		return this.keyFileExistsStatus;
	}

	private boolean locateKeyFile(final String filePath) {
		this.cyrerixKeyFile = new File(filePath);
		// Applied even when the file is absent, in which case the permission calls simply report
		// failure, and their results are ignored.
		restrictToOwner(this.cyrerixKeyFile);
		return this.cyrerixKeyFile.exists();
	}

	/**
	 * Each permission is first cleared for everyone (ownerOnly false), then granted to the owner
	 * alone, leaving owner read/write and no execute; doing the grant first would let the clear
	 * remove the owner's access again.
	 */
	private static void restrictToOwner(final File file) {
		file.setExecutable(false, false);
		file.setReadable(false, false);
		file.setReadable(true, true);
		file.setWritable(false, false);
		file.setWritable(true, true);
	}

	// Each line: apiKey;senderId;language;name;companyName;
	public LoginVO readKeyFile() throws FileNotFoundException, IOException {
		// Depends on filePath already being resolved; with the empty default this names a relative
		// file with no parent.
		this.cyrerixKeyFile = new File(this.filePath);
		this.cyrerixKeyFile.getParentFile().setReadable(true);
		restrictToOwner(this.cyrerixKeyFile);
		final BufferedReader br = new BufferedReader(new FileReader(this.cyrerixKeyFile));
		String line;
		// Only the first line is parsed; an empty file skips the block and returns whatever vo
		// held before, possibly null.
		if ((line = br.readLine()) != null) {
			// split drops trailing empty strings, so "k;s;en;Ann;Acme;" yields five elements, and
			// a line with no ';' yields one, making key[1] fail.
			final String[] key = line.split(this.splitBy);
			this.vo = new LoginVO();
			this.vo.setApiKey(key[0]);
			this.vo.setSenderID(key[1]);
			if (key.length > 2) {
				final String language = key[2];
				this.vo.setLanguage(Locale.of(language));
			}
			// Index 3 (the name) is not read here; the company is index 4 and defaults to "".
			if (key.length > 4) {
				this.vo.setCompanyName(key[4]);
			} else {
				this.vo.setCompanyName("");
			}
		}
		return this.vo;
	}

	/**
	 * Parses every line of cyrerixKeyFile into a MultipleLogin, in file order. A missing name or
	 * company falls back to a numbered placeholder, such as "User: 2 " for the second line. Read
	 * errors are logged and the logins parsed so far are returned, so the result is never null.
	 */
	@SuppressWarnings("resource")
	public List<MultipleLogin> getMultipleLoginInfo() {
		List<MultipleLogin> apiList = new ArrayList<>();
		// Counts lines from 1 so the placeholders match file position.
		int i = 0;
		try {
			final BufferedReader br = new BufferedReader(new FileReader(cyrerixKeyFile));
			String line;
			while ((line = br.readLine()) != null) {
				i++;
				String name = "User: " + i + " ";
				String companyName = "Company: " + i + " ";
				final String[] key = line.split(splitBy);
				final MultipleLogin mpl = new MultipleLogin();
				mpl.setApiKey(key[0]);
				mpl.setSenderID(key[1]);
				if (key.length > 3) {
					name = key[3];
				}
				if (key.length >= 5) {
					companyName = key[4];
				}
				mpl.setName(name);
				mpl.setCompanyName(companyName);
				apiList.add(mpl);
			}
		} catch (FileNotFoundException ex) {
			LogManager.getLogger(LoginCheck.class).fatal("Error readKeyFile", ex);
		} catch (IOException ex) {
			LogManager.getLogger(LoginCheck.class).fatal("Error readKeyFile", ex);
		}
		return apiList;
	}

	@SuppressWarnings("resource")
	public void createCyrerixKeyFile(final LoginVO vo) {
		// Stays null when no file existed yet, which selects the single-login branch of the writer
		// below.
		List<MultipleLogin> mplList = null;
		this.filePath = this.filePathManager.getKeyFileNamePath(this.keyFileName);
		this.cyrerixKeyFile = new File(this.filePath);
		if (!this.cyrerixKeyFile.getParentFile().exists()) {
			this.cyrerixKeyFile.getParentFile().mkdirs();
		}
		if (this.cyrerixKeyFile.exists()) {
			mplList = new ArrayList<>();
			// the current login goes first in the file
			final MultipleLogin mainMpl = new MultipleLogin();
			mainMpl.setApiKey(vo.getApiKey());
			mainMpl.setSenderID(vo.getSenderID());
			// Needs vo's user, so verifyCyrerixKey must have succeeded on this vo first.
			mainMpl.setName(vo.getUser().getFirstName() + " " + vo.getUser().getLastName());
			mainMpl.setCompanyName(vo.getCompanyName());
			mplList.add(0, mainMpl);
			int i = 0;
			try {
				final BufferedReader br = new BufferedReader(new FileReader(cyrerixKeyFile));
				String line;
				while ((line = br.readLine()) != null) {
					i++;
					String name = "User: " + i + " ";
					String companyName = "Company: " + i + " ";
					final String[] key = line.split(this.splitBy);
					final MultipleLogin mpl = new MultipleLogin();
					mpl.setApiKey(key[0]);
					mpl.setSenderID(key[1]);
					// Unlike getMultipleLoginInfo, a line without a name gets the fixed "User",
					// not a numbered placeholder; the company placeholder stays numbered.
					if (key.length > 3) {
						name = key[3];
					} else {
						// der eldre API key
						name = "User";
					}
					if (key.length >= 5) {
						companyName = key[4];
					}
					mpl.setName(name);
					mpl.setCompanyName(companyName);
					// her må denne bli sjekket mot main API
					// og hoppes over også videre
					if (!mpl.getApiKey().equals(vo.getApiKey())) {
						mplList.add(mpl);
					}
				}
			} catch (FileNotFoundException ex) {
				LogManager.getLogger(LoginCheck.class).fatal(ex);
			} catch (IOException ex) {
				LogManager.getLogger(LoginCheck.class).fatal(ex);
			}
		}
		try {
			// No effect if the file exists; it has to exist before restrictToOwner, because
			// permissions cannot be set on a missing file.
			this.cyrerixKeyFile.createNewFile();
			restrictToOwner(this.cyrerixKeyFile);
			// Opening without append truncates the file, so the list written below replaces all
			// earlier contents.
			final FileOutputStream fos = new FileOutputStream(cyrerixKeyFile);
			final OutputStreamWriter osw = new OutputStreamWriter(fos);
			try (final BufferedWriter w = new BufferedWriter(osw)) {
				if (mplList != null && !mplList.isEmpty()) {

					int i = 0;
					for (final MultipleLogin mpl : mplList) {
						i++;
						w.write(
								mpl.getApiKey() + ";" + mpl.getSenderID() + ";" + vo.getLanguage() + ";" + mpl.getName()
										+ ";" + mpl.getCompanyName() + ";");
						// No newline after the last entry, so the file ends without a line
						// terminator.
						if (i != mplList.size()) {
							w.newLine();
						}
					}
				} else {
					// Reached only when no file existed before, since a failed read still leaves
					// the current login in mplList.
					final String name = vo.getUser().getFirstName() + " " + vo.getUser().getLastName();
					w.write(vo.getApiKey() + ";" + vo.getSenderID() + ";" + vo.getLanguage() + ";" + name + ";"
							+ vo.getCompanyName() + ";");
				}
			}
			fos.close();
			osw.close();
		} catch (FileNotFoundException ex) {
			LogManager.getLogger(LoginCheck.class).fatal("Error createCyrerixKeyFile", ex);
		} catch (IOException ex) {
			LogManager.getLogger(LoginCheck.class).fatal("Error createCyrerixKeyFile", ex);
		}
	}

	/**
	 * Returns true only when account info comes back and has at least one managership; when the
	 * list is empty the user is still stored on vo and the application, which the login screen
	 * relies on. Exceptions from the lookup propagate.
	 */
	public boolean verifyCyrerixKey(final LoginVO vo, CargonizerAgent application) throws Exception {

		boolean verify = false;
		if (vo != null) {
			CargonizerProfile cp = new CargonizerProfile(vo.getApiKey(), CargonizerAPI.getMainRunMode());
			final User usr = cp.getAccountInfo();
			if (usr != null) {
				vo.setUser(usr);
				application.setCargonizeruser(usr);
				final List<Managership> ms = usr.getManagerships();
				if (ms != null && !ms.isEmpty()) {
					application.setManagerList(ms);
					vo.setUser(usr);
					verify = true;
				}
			}
			return verify;
		}
		return verify;
	}

}
