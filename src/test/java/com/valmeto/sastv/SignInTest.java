/*
 * Signs in through the Login screen against the service's user list. A right password stores a
 * token and opens Categories, and a wrong one shows the service's message. Without connectivity
 * nothing is sent. Skipping opens Categories and leaves the token empty.
 */
package com.valmeto.sastv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.valmeto.sastv.util.Token;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends AppTest {
	private Login login;

	@Before
	public void openLogin() {
		// Token is a singleton that outlives each test, so it is emptied before every one.
		Token.getInstance().setValue("");
		login = Robolectric.buildActivity(Login.class).setup().get();
	}

	private void signIn(String user, String password) {
		((EditText) login.findViewById(R.id.loginField)).setText(user);
		((EditText) login.findViewById(R.id.passwordField)).setText(password);
		tap(login, "Entrar");
	}

	@Test
	public void signingInStoresTheServiceTokenAndOpensCategories() {
		signIn("aluno", "sas2013");
		// The loading overlay is visible while the request waits on the looper, and opened's
		// idling then runs the result, which hides it again.
		assertEquals(View.VISIBLE, login.findViewById(R.id.loadingView).getVisibility());

		opened(login, Categories.class);
		assertEquals(View.INVISIBLE, login.findViewById(R.id.loadingView).getVisibility());
		// The service's token is a UUID string, whose text form is always 36 characters long.
		assertEquals(36, Token.getInstance().getValue().length());
	}

	@Test
	public void aWrongPasswordShowsTheServiceMessage() {
		signIn("aluno", "errada");
		idleFor(0);

		assertEquals("Usuário ou senha inválidos.", dialogMessage());
		assertEquals("", Token.getInstance().getValue());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void withoutConnectivityNothingIsSent() {
		setMobile(NetworkInfo.State.DISCONNECTED);
		signIn("aluno", "sas2013");
		idleFor(0);

		assertEquals(string(R.string.no_connectivity), dialogMessage());
		// GONE here, while a request that has finished leaves the overlay INVISIBLE.
		assertEquals(View.GONE, login.findViewById(R.id.loadingView).getVisibility());
		assertEquals("", Token.getInstance().getValue());
	}

	@Test
	public void skippingOpensCategoriesWithoutSigningIn() {
		tap(login, "Pular");
		opened(login, Categories.class);
		assertEquals("", Token.getInstance().getValue());
	}
}
