package com.alvirix.Online_Shoping.Others;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches a URL of the shop's web service and reads its body as a JSON object.
 */
public class JSONParser
{
	// Returns null when the request or the parse fails.
	public JSONObject getJSONFromUrl(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// The "\\A" delimiter makes next() return the whole body as one token.
			try (InputStream in = connection.getInputStream();
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A"))
			{
				// An empty body becomes "". JSONObject rejects that, so the catch returns null.
				return new JSONObject(scanner.hasNext() ? scanner.next() : "");
			}
			finally
			{
				// Runs even when the read or the parse throws.
				connection.disconnect();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
