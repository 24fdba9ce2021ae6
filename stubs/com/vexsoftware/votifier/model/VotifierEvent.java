// Stand-in for Votifier's VotifierEvent.
package com.vexsoftware.votifier.model;

/**
 * Not a Bukkit event here, unlike Votifier's, which extends Event.
 */
public class VotifierEvent {
	private final Vote vote;

	public VotifierEvent(Vote vote) {
		this.vote = vote;
	}

	public Vote getVote() {
		return vote;
	}
}
