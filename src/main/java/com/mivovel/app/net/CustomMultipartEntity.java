/*
 * Wraps a MultipartEntity so that, while the body is written, a listener receives the running
 * count of bytes written so far. writeTo swaps the target stream for a CountingOutputStream, which
 * forwards each write and then reports the cumulative total.
 */
package com.mivovel.app.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultipartEntity extends MultipartEntity {
	private final ProgressListener listener;

	public CustomMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public CustomMultipartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public CustomMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset,
			final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// A fresh counter is made on each call, so the total restarts at 0 every time writeTo
		// runs.
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}

	public static interface ProgressListener {
		void transferred(long num);
	}

	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		private long transferred;

		public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		/**
		 * FilterOutputStream.write(byte[]) delegates here, and forwarding straight to out skips
		 * the default byte-by-byte path. Writes of 4096 and then 100 bytes report 4096 and then
		 * 4196.
		 */
		public void write(byte[] b, int off, int len) throws IOException {

			out.write(b, off, len);
			this.transferred += len;
			// The listener is called without a null check, so it must not be null.
			this.listener.transferred(this.transferred);
		}

		public void write(int b) throws IOException {
			out.write(b);
			this.transferred++;
			this.listener.transferred(this.transferred);
		}
	}

	public static class DefaultProgressListener implements ProgressListener {

		protected long filesize;

		public DefaultProgressListener(long length) {
			super();
			filesize = length;
		}

		@Override
		public void transferred(long num) {
		}
	}
}
