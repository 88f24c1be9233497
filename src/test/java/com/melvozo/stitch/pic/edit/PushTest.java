/*
 * Exercises GCMIntentService against a local server process that is started once for the class.
 * Each intent goes through GCMBroadcastReceiver, and the service it starts is built and run
 * synchronously. The server's listing of registered ids is then read back to check what reached
 * it.
 */
package com.melvozo.stitch.pic.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.google.android.gcm.GCMRegistrar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/** Push messages and registration, with the app's push server stand-in running on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	private static Process server;
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception
	{
		// The server script runs as a separate process that shares this console's output.
		server = new ProcessBuilder("python3", "stubs/push_server.py").inheritIO().start();
		// Polls the port up to 100 times at 100 ms each, about ten seconds, and returns at the
		// first connection that succeeds.
		for (int i = 0; i < 100; i++)
		{
			try
			{
				new Socket("localhost", 8642).close();
				return;
			}
			catch (IOException notYet)
			{
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer()
	{
		server.destroy();
	}

	@Test
	public void messagePostsANotificationThatOpensTheLauncher()
	{
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("desc", "New frames are in"));

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The custom content view is inflated so that its text views can be read.
		View content = notification.contentView.apply(app, null);
		assertEquals("New frames are in", ((TextView) content.findViewById(R.id.descriptiontext)).getText().toString());
		assertEquals("[Ad by Picture Collage]", ((TextView) content.findViewById(R.id.appnametext)).getText().toString());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
		// FLAG_NO_CREATE returns an existing matching PendingIntent or null, so a non-null result
		// shows that the notification registered one for the launch intent.
		assertNotNull(PendingIntent.getActivity(app, 0, launch, PendingIntent.FLAG_NO_CREATE));
	}

	@Test
	public void registrationReachesTheServerAndUnregistrationOnlyWhenRegisteredThere() throws IOException
	{
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-7"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		assertTrue(registeredIds().contains("device-7"));

		// With the flag cleared, an unregister callback is ignored and logged, so the id stays on
		// the server.
		GCMRegistrar.setRegisteredOnServer(app, false);
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "device-7"));
		assertTrue(registeredIds().contains("device-7"));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GCMIntentService");
		assertEquals("Ignoring unregister callback", logs.get(logs.size() - 1).msg);

		GCMRegistrar.setRegisteredOnServer(app, true);
		// With the flag set, the unregister is posted, the id leaves the server, and the 200 reply
		// clears the flag.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "device-7"));
		assertFalse(registeredIds().contains("device-7"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}

	private void deliver(Intent push)
	{
		// The receiver only starts the intent service, so the started intent is handed to
		// onHandleIntent directly and the work finishes before the asserts.
		new GCMBroadcastReceiver().onReceive(app, push);
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(GCMIntentService.class, started).create().get().onHandleIntent(started);
	}

	private static String registeredIds() throws IOException
	{
		// The \A delimiter reads the whole body as one token; an empty body gives an empty string.
		Scanner scanner = new Scanner(new URL("http://localhost:8642/").openStream()).useDelimiter("\\A");
		String ids = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return ids;
	}
}
