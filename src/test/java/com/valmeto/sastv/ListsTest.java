/*
 * Checks the two lists against the service's data file: categories with their video counts and
 * colours, a category's videos with durations, view counts and palette colours, search results,
 * and the empty-category message. It also checks the messages shown when the service is closed or
 * never answers.
 */
package com.valmeto.sastv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.net.ServerSocket;

public class ListsTest extends AppTest {

	/**
	 * Info strips are expected to carry a plain ColorDrawable; any other background makes this
	 * cast throw.
	 */
	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void categoriesShowTheirRowsAndATapOpensTheCategory() {
		Categories categories = start(Categories.class, null);

		View first = row(categories, 0);
		// A long category name is cut and ends in "...".
		assertEquals("Matemática e s...", text(first, R.id.titleView));
		assertEquals("8 Vídeos", text(first, R.id.amountView));
		assertEquals(0xFF137695, color(first.findViewById(R.id.infoView)));
		// Counts of 1 and of 0 both take the singular "Vídeo".
		assertEquals("1 Vídeo", text(row(categories, 1), R.id.amountView));
		assertEquals("0 Vídeo", text(row(categories, 2), R.id.amountView));
		// A category with no videos shows a black info strip.
		assertEquals(0xFF000000, color(row(categories, 2).findViewById(R.id.infoView)));

		ListView menu = (ListView) categories.findViewById(R.id.menu);
		// The click starts nothing at once. Only after 400 ms of looper time is Videos started,
		// carrying category id 2 for row 1.
		menu.performItemClick(row(categories, 1), 1, 1);
		assertNull(shadowOf(categories).getNextStartedActivity());
		idleFor(400);
		assertEquals(2, opened(categories, Videos.class).getIntent().getIntExtra("categoryId", 0));
	}

	@Test
	public void aCategoryListsItsVideosInThePaletteColours() {
		Videos videos = start(Videos.class, new Intent().putExtra("categoryId", 1));

		assertEquals(8, ((ListView) videos.findViewById(R.id.menu)).getCount());
		// The hour is left out when it is zero, as in 5:32 and 15:32 against 1:05:32. A count of 0
		// reads "Nenhuma", 1 is singular and more is plural.
		String[][] expected = { { "5:32", "Nenhuma visualização" }, { "15:32", "1 visualização" },
				{ "1:05:32", "27 visualizações" } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], text(row(videos, i), R.id.durationView));
			assertEquals(expected[i][1], text(row(videos, i), R.id.visualizationAmountView));
		}
		assertEquals("Funções do primeiro grau", text(row(videos, 0), R.id.titleView));
		assertEquals(0xFF137695, color(row(videos, 0).findViewById(R.id.infoView)));
		// Row 6 gets green, and row 7 comes back to row 0's colour.
		assertEquals(0xFF55892C, color(row(videos, 6).findViewById(R.id.infoView)));
		assertEquals(0xFF137695, color(row(videos, 7).findViewById(R.id.infoView)));
	}

	@Test
	public void aCategoryWithoutVideosSaysSo() {
		start(Videos.class, new Intent().putExtra("categoryId", 3));
		assertEquals(string(R.string.no_videos), dialogMessage());
	}

	@Test
	public void searchListsTheMatchingVideos() {
		// The query is in upper case, so a match here shows that search ignores case.
		Videos videos = start(Videos.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "PROGRESSÃO"));

		assertEquals(2, ((ListView) videos.findViewById(R.id.menu)).getCount());
		assertEquals("Progressão aritmética", text(row(videos, 0), R.id.titleView));
		assertEquals("Progressão geométrica", text(row(videos, 1), R.id.titleView));
	}

	@Test
	public void aServiceThatCannotBeReachedIsAnUnexpectedProblem() throws Exception {
		// The service is closed before the list starts, so the connection fails, which the app
		// reports as an unexpected problem.
		service.close();
		start(Categories.class, null);
		assertEquals(string(R.string.unexpected_problem), dialogMessage());
	}

	@Test
	public void aServiceThatDoesNotAnswerIsNotResponding() throws Exception {
		// The OS completes connections to this socket although nothing accepts them, so the client
		// connects and then waits for a reply that never comes.
		ServerSocket silent = new ServerSocket(0);
		proxyTo(silent.getLocalPort());
		// A 200 ms read timeout makes the wait end quickly instead of after the transport's
		// default 20 s.
		System.setProperty("sun.net.client.defaultReadTimeout", "200");
		try {
			start(Videos.class, new Intent().putExtra("categoryId", 1));
			assertEquals(string(R.string.server_not_responding), dialogMessage());
		} finally {
			// Cleared afterwards so that later tests keep the default timeout.
			System.clearProperty("sun.net.client.defaultReadTimeout");
			silent.close();
		}
	}
}
