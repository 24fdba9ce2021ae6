/*
 * Drives the plugin end to end through Bukkit.main, which reads console lines from standard input,
 * then checks the printed text and the YAML files written under a temporary folder. Two runs
 * inside one test share that folder, so data saved by the first run is loaded again by the second,
 * which is how persistence is checked.
 */
package com.fenbevia.voteparty;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class VotePartyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Standard error is pointed at the same buffer, so any stack trace lands in the returned text
	 * where the "Exception" checks can see it; the first argument to main is the data root and any
	 * extra names start as online players.
	 */
	private String run(String input, String... online) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		PrintStream stderr = System.err;
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setErr(System.out);
		Bukkit.main((folder.getRoot() + " " + String.join(" ", online)).split(" "));
		System.setOut(stdout);
		System.setErr(stderr);
		return out.toString("UTF-8");
	}

	private String read(String path) throws Exception {
		File file = new File(folder.getRoot(), "VoteParty/" + path);
		// For a folder such as userdata, only the first file it lists is read.
		return new String(Files.readAllBytes((file.isDirectory() ? file.listFiles()[0] : file).toPath()), "UTF-8");
	}

	@Test
	public void startJoinAndStop() throws Exception {
		assertFalse(run("join Bob\nvote Bob\n").contains("Exception"));
		assertTrue(read("config.yml").contains("currentvotes: 1"));
		assertTrue(read("userdata").contains("totalVotes: 1"));
		// Eve is online from start-up through the extra argument, so her vote comes with no join
		// event before it.
		assertFalse(run("vote Eve\n", "Eve").contains("Exception"));
	}

	@Test
	public void voteThenReturnAndVotesCommand() throws Exception {
		// The second vote arrives after Alice quits: the shared count still reaches 2/50, while
		// her saved total stays at 1.
		String out = run("join Alice\nvote Alice\nquit Alice\nvote Alice\n");
		assertTrue(out.contains("CONSOLE ran give Alice diamond 1"));
		assertTrue(out.contains("\n§6[VoteParty] §e2/50"));
		assertTrue(out.contains("[Alice] §6[VoteParty] §aThanks for voting, Alice!"));
		assertTrue(read("userdata").contains("totalVotes: 1"));
		// The second run carries on from the saved count, 2 to 3, and "/votes" with a leading
		// slash runs as the console.
		out = run("join Alice\nvote Alice\nAlice /votes\n/votes\nquit Alice\n");
		assertTrue(out.contains("[Alice] §6[VoteParty] You have 2 votes."));
		assertTrue(out.contains("[Alice] §6[VoteParty] §e3/50"));
		assertTrue(out.contains("[CONSOLE] Only players can"));
	}

	@Test
	public void placeholders() throws Exception {
		String out = run("join Alice\njoin Dan\nvote Alice\npapi Alice voteparty_votes\npapi Dan voteparty_votes\n"
				+ "papi Dan voteparty_currentvotes\npapi Dan voteparty_voteallnumber\npapi Dan voteparty_other\nquit Alice\nquit Dan\n");
		// Expected in order: Alice's votes 1, Dan's 0, the shared count 1, the target 50, and null
		// for the unknown name.
		assertTrue(out.endsWith("\n1\n0\n1\n50\nnull\n"));
	}

	@Test
	public void partyRunsOnceAndCountStartsAgain() throws Exception {
		String votes = "";
		for (int i = 0; i < 51; i++)
			votes += "vote Alice\n";
		String out = run("join Alice\n" + votes + "quit Alice\n");
		// split yields one more piece than there are matches, so 2 means the reward and the
		// announcement each appear exactly once over 51 votes.
		assertEquals(2, out.split("give Alice emerald 5").length);
		assertEquals(2, out.split("Alice started the vote party!").length);
		// Three pieces mean "§e1/50" is printed twice, once after the first vote and once when the
		// count starts again.
		assertEquals(3, out.split("§e1/50").length);
	}
}
