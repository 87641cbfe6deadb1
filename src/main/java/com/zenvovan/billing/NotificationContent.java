/*
 * Builds the title and body of a reminder notification by picking a random pair from two parallel
 * arrays. When the chosen body contains the name placeholder, the Companion fills in a random name
 * and a random score, each drawn independently from its own array. The static methods delegate to
 * the single Companion instance. The getters return the arrays themselves, so callers can change
 * their contents.
 */
package com.zenvovan.billing;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class NotificationContent
{
	// titles and messages are picked by the same index, so both must have equal length
	private static final String[] titles = {
			"\u23F0" + " It is time to play with some words " + "\u23F0",
			"\uD83C\uDFC6" + " Crush This Level! " + "\uD83C\uDFC6",
			"\uD83E\uDDD0" + " Competition! " + "\uD83E\uDDD0",
			"\u26A1" + " Millions of Hidden Words are waiting for you! " + "\u26A1",
			"\uD83E\uDDD0" + " Are you Sherlock? " + "\uD83E\uDDD0"
	};
	private static final String[] messages = {
			"\uD83D\uDE43" + " Lets do some word searching! " + "\uD83D\uDE43",
			"Click here to uncover mysterious words!",
			"\uD83C\uDFC5" + " Today, " + ":INSERT_NAME:" + " has found " + ":INSERT_NUMBER:" + " words, how many did you find? " + "\uD83C\uDFC5",
			"\uD83E\uDD13" + " Come, join our Word Detectives Club! " + "\uD83E\uDD13",
			"\uD83D\uDD0E" + " You think you can find these words? " + "\uD83D\uDD0E"
	};
	private static final String[] names = {
			"Shrek", "Max", "Amir", "Henry Cavil", "Aladdin",
			"Prince Of Persia", "Google", "Yahoo", "Apple",
			"Microsoft", "Spider Man", "Superman", "Sherlock",
			"Gandalf", "Harry Potter", "Gatsby", "Bilbo", "Frodo",
			"Captain Jack Sparrow", "Dr. Watson", "Homer",
			"Hercule Poirot", "Wonder Woman", "Forrest Gump",
			"Thor", "Loki", "Aragorn", "Iron Man", "Marty McFly",
			"Tyler Durden", "Totoro", "Walter White", "Hannibal",
			"Rocky", "Sinbad", "James Bond", "Darth Vader",
			"Han Solo", "Spock", "Batman", "The Terminator",
			"Captain America", "Wolverine", "Optimus Price", "Jet Lee",
			"Jackie Chan", "Legolas", "Groot", "Ethan Hunt", "Bane",
			"Jocker", "Donnie Darko", "Captian Kirk", "Star Lord", "Neo", "Gollum",
			"Ace Ventura", "Obi-Wan Kenobi"
	};
	/**
	 * Scores have their own length, independent of names, because each is picked by its own random
	 * index.
	 */
	private static final int[] scores = {
			150, 140, 50, 48, 113, 24, 95, 109, 22, 100, 101, 78
	};

	public static final String[] getMessages() { return messages; }

	public static final int[] getScores() { return scores; }

	public static final String[] getNames() { return names; }

	public static final String[] getTitles() { return titles; }

	public static final String[] pickRandomNotification() { return Companion.pickRandomNotification(); }

	public static final Companion Companion = new Companion(null);

	public static final class Companion {

		/**
		 * The number is filled only inside this branch, which is entered when the name marker is
		 * present. For the third message, name index 1 and score index 0 give "Today, Max has
		 * found 150 words, how many did you find?".
		 */
		private final String fillPlaceholders(String message) {

			if (StringsKt.contains(message, ":INSERT_NAME:", false)) {
				// getIndices gives 0 to length - 1 and random picks one of them uniformly, so the
				// index is always valid for these non-empty arrays.
				int nameIndex =
						RangesKt.random(ArraysKt.getIndices(names), Random.Default);
				int scoreIndex =
						RangesKt.random(ArraysKt.getIndices(scores), Random.Default);
				message = StringsKt.replace(message,
						":INSERT_NAME:", names[nameIndex], false);
				message = StringsKt.replace(message,
						":INSERT_NUMBER:", String.valueOf(scores[scoreIndex]), false);
			}

			return message;
		}

		public final String[] pickRandomNotification() {
			// One index serves both arrays, keeping each title with its matching message; the
			// result is always {title, message}.
			int index = RangesKt.random(ArraysKt.getIndices(titles), Random.Default);
			return new String[]{titles[index], fillPlaceholders(messages[index])};
		}

		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
