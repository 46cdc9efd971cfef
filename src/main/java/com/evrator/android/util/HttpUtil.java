/*
 * Fetches the bytes of a URL by GET or POST and returns null instead of throwing when any step
 * fails. fetchBytes and postBytes both call openStream. openStream uses openConnectionSafely to
 * parse the URL and openConnection to set timeouts, headers and any POST body, then unwraps a gzip
 * response before readStream drains it into an array. Each failure is logged and becomes null, and
 * the next step passes the null on, so callers need only one null check.
 */
package com.evrator.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * HTTP工具.
 */
public final class HttpUtil
{
	private static Pattern charsetPattern = Pattern.compile("charset?=", Pattern.CASE_INSENSITIVE);

	/**
	 * 系统预定义的换行符.<br/>
	 * 在*nix下，lineSeparator指向"\n"；<br/>
	 * 在Windows下，指向"\r\n"；<br/>
	 * 在Mac下，指向"\r"。
	 */
	public static final String lineSeparator = System.getProperty("line.separator", "\n");

	public static String userAgent = "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)";
	public static String userAgentFirefox = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2.3) Gecko/20100401 Firefox/3.6.3";

	private static Map cache = null;

	/**
	 * 打开指定URL的连接流，失败则返回null.
	 * @param urlStr String
	 * @param method String GET|POST
	 * @param param String 参数
	 * @return InputStream
	 */
	private static InputStream openStream(final String urlStr, final String method, final String param)
	{
		final URLConnection conn = openConnectionSafely(urlStr, method, param);
		if (conn != null)
		{
			try
			{
				// Reading the encoding before the body lets a gzip response be wrapped; any other
				// encoding, or none, comes back as raw bytes.
				final String encoding = conn.getContentEncoding();
				final InputStream in = conn.getInputStream();
				if ("gzip".equalsIgnoreCase(encoding))
				{
					return new GZIPInputStream(in);
				}
				return in;
			}
			catch (final IOException e)
			{
				// HttpURLConnection throws from getInputStream on an HTTP error status, so error
				// responses also end here as null.
				AppUtil.logException("HttpUtil", e);
			}
		}
		return null;
	}

	/**
	 * 打开指定URL的连接，失败则返回null.
	 * @param url 要连接的URL
	 * @param method 连接方法 GET|POST
	 * @param param 参数 可为null
	 * @return URLConnection
	 */
	private static URLConnection openConnection(final URL url, final String method, final String param)
	{
		// An empty method becomes GET; any other value is used as given.
		final String requestMethod = AppUtil.isEmpty(method) ? "GET" : method;
		final String msg = requestMethod + "->" + url;
		AppUtil.logInfo("HttpUtil", msg);
		try
		{
			final HttpURLConnection httpconn = (HttpURLConnection) url.openConnection();
			// 15 * 1000 ms gives 15 seconds for connecting and 15 seconds for each wait on a read.
			httpconn.setReadTimeout(15 * 1000);
			httpconn.setConnectTimeout(15 * 1000);
			httpconn.setUseCaches(false);

			// A HashMap has no fixed order, so the headers are set in no particular order; each
			// key is set once.
			final Map<String, String> headers = new HashMap<String, String>();
			headers.put("User-Agent",
					"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.1.6) Gecko/20091201 Firefox/3.5.6");
			headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			headers.put("Accept-Language", "zh-cn,zh;q=0.5");
			headers.put("Accept-Encoding", "gzip,deflate");
			headers.put("Accept-Charset", "GB2312,utf-8;q=0.7,*;q=0.7");

			final Iterator<String> iterator = headers.keySet().iterator();
			while (iterator.hasNext())
			{
				final String key = iterator.next();
				httpconn.setRequestProperty(key, headers.get(key));
			}

			// The method and headers must be set before the output stream is opened, because
			// opening it connects and later changes are rejected with an exception.
			httpconn.setRequestMethod(requestMethod);

			// Only the exact upper-case "POST" with a non-empty parameter writes a body; a POST
			// with an empty parameter goes out without one.
			if ("POST".equals(requestMethod) && AppUtil.isNotEmpty(param))
			{// POST写入内容
				httpconn.setDoOutput(true);
				final OutputStream os = httpconn.getOutputStream();
				// The body is encoded as UTF-8, so six ASCII letters plus one Chinese character
				// make 9 bytes.
				final byte[] writeBytes = param.getBytes("utf-8");
				AppUtil.logInfo("HttpUtil", param);
				os.write(writeBytes);
				os.flush();
				os.close();
			}

			// For GET nothing has connected yet; the request is sent when openStream reads the
			// encoding or the input stream.
			return httpconn;
		}
		catch (final MalformedURLException e)
		{
			AppUtil.logError("HttpUtil", e.getMessage());
		}
		catch (final Exception e)
		{
			AppUtil.logError("HttpUtil", e.getMessage());
		}
		return null;
	}

	/**
	 * 读取输入流，返回二进制数据.
	 * @param in a <code>InputStream</code>
	 * @return byte[]
	 */
	private static byte[] readStream(final InputStream in)
	{
		byte[] bytes = null;
		if (in != null)
		{
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try
			{
				// The loop reads at most 8192 bytes at a time until read returns -1; a 20000-byte
				// body can arrive as 8192, 8192 and 3616.
				final byte[] buf = new byte[8192];
				int count = 0;
				while ((count = in.read(buf)) != -1)
				{
					bos.write(buf, 0, count);
				}
				// The array is taken before closing, so an error while closing still returns the
				// data, while an error while reading leaves bytes null. An empty body gives a
				// zero-length array, not null.
				bytes = bos.toByteArray();

				in.close();
				bos.close();
			}
			catch (final Exception e)
			{
				AppUtil.logException("HttpUtil", e);
			}
		}
		return bytes;
	}

	/**
	 * GET方式获取指定URL的内容.
	 * @param urlStr String
	 * @return byte[]
	 */
	public static byte[] fetchBytes(final String urlStr)
	{
		return readStream(openStream(urlStr, "GET", null));
	}

	/**
	 * POST方式获取指定URL的内容.
	 * @param urlStr a <code>String</code>
	 * @param param a <code>String</code>
	 * @return byte[]
	 */
	public static byte[] postBytes(final String urlStr, final String param)
	{
		return readStream(openStream(urlStr, "POST", param));
	}

	/**
	 * 打开指定URL的连接，失败则返回null.
	 * @param urlStr a <code>String</code>
	 * @param method a <code>String</code> GET|POST
	 * @param param a <code>String</code>
	 * @return URLConnection
	 */
	private static URLConnection openConnectionSafely(final String urlStr, final String method, final String param)
	{
		try
		{
			// A malformed string fails here and is logged, so openConnection only ever receives a
			// parsed URL.
			final URL url = new URL(urlStr);
			return openConnection(url, method, param);
		}
		catch (final MalformedURLException e)
		{
			AppUtil.logError("HttpUtil", e.getMessage());
		}
		return null;
	}
}
