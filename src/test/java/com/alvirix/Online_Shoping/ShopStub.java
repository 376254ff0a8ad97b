/*
 * Keeps one server process per test JVM. start reuses a live process or launches a new one on the
 * port chosen the first time, and stop ends it so a later start brings it back on the same
 * address.
 */
package com.alvirix.Online_Shoping;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs stubs/ShopServer.java on a free loopback port, which the system property shop.server
 * names before AppData reads it; and lets the main looper run until a background job's result shows.
 */
final class ShopStub
{
	private static int port;
	private static Process process;

	static synchronized void start() throws Exception
	{
		if (process != null && process.isAlive())
		{
			return;
		}
		// The port is picked, and shop.server set, only once, so a restarted server keeps the
		// address the app already read. Binding port 0 lets the OS pick a free port, which is
		// released before the server binds it.
		if (port == 0)
		{
			try (ServerSocket socket = new ServerSocket(0))
			{
				port = socket.getLocalPort();
			}
			System.setProperty("shop.server", "http://127.0.0.1:" + port);
		}
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ShopServer.java",
				String.valueOf(port)).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/shop-server.log"))).start();
		// Kills the server when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		// Tries to connect every 100 ms for up to 60 s, and gives up at once if the process has
		// died.
		long end = System.currentTimeMillis() + 60000;
		while (true)
		{
			try (Socket socket = new Socket("127.0.0.1", port))
			{
				return;
			}
			catch (Exception notYet)
			{
				if (System.currentTimeMillis() > end || !process.isAlive())
				{
					throw new IllegalStateException("ShopServer did not start; see target/shop-server.log");
				}
				Thread.sleep(100);
			}
		}
	}

	static synchronized void stop() throws Exception
	{
		process.destroy();
		process.waitFor();
	}

	static void idleUntil(BooleanSupplier done) throws Exception
	{
		// Sleeps in real time so background threads make progress, then runs 20 ms of main-looper
		// tasks so their posted results reach the views; fails after 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
