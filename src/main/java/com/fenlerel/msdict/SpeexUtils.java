package com.fenlerel.msdict;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import org.xiph.speex.SpeexDecoder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

// Decodes an Ogg Speex stream (Debian's jspeex) and plays it through a static AudioTrack.
public class SpeexUtils {
	private static final String TAG = "SpeexUtils";

	// Returns the playing track, or null when the stream holds no playable audio.
	@SuppressWarnings("deprecation")
	public static AudioTrack createAudioTrack(InputStream stream) {
		// A stream that breaks off still plays whatever the decoder produced before the error.
		Decoder decoder = new Decoder();
		try {
			decoder.read(new DataInputStream(stream));
		} catch (IOException e) {
			Log.w(TAG, "bad Speex stream", e);
		}
		byte[] pcm = decoder.pcm.toByteArray();
		// speex stays null until the first packet passes as a Speex header.
		if (decoder.speex == null || pcm.length == 0) {
			return null;
		}
		// The last page's granule position counts the stream's samples; the last frame is cut there.
		int length = (int) Math.min(pcm.length, decoder.granule * decoder.channels * 2);
		// Any channel count other than 2 plays as mono.
		int config = decoder.channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO
				: AudioFormat.CHANNEL_OUT_MONO;
		// A static track's buffer holds the whole clip, so its size is the byte length written
		// below.
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, decoder.rate, config,
				AudioFormat.ENCODING_PCM_16BIT, length, AudioTrack.MODE_STATIC);
		track.write(pcm, 0, length);
		track.play();
		return track;
	}

	// Splits Ogg pages into packets: header, comment, extra headers, then audio.
	private static class Decoder {
		final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
		final ByteArrayOutputStream packet = new ByteArrayOutputStream();
		SpeexDecoder speex;
		/**
		 * headers stays 2 (the Speex header and the comment) until the header packet adds its
		 * extra header count.
		 */
		int packets, headers = 2, rate, channels, frames;
		long granule;

		void read(DataInputStream in) throws IOException {
			byte[] header = new byte[27];
			byte[] table = new byte[255];
			byte[] segment = new byte[255];
			while (true) {
				try {
					// EOF on a page boundary ends the stream normally. EOF inside a page throws
					// from readFully below.
					in.readFully(header);
				} catch (EOFException e) {
					return;
				}
				if (header[0] != 'O' || header[1] != 'g' || header[2] != 'g' || header[3] != 'S') {
					throw new IOException("not an Ogg page");
				}
				// The granule is 64-bit little-endian. The low word is masked so its sign bit does
				// not spread into the high word.
				granule = (le(header, 6) & 0xffffffffL) | (long) le(header, 10) << 32;
				int count = header[26] & 0xff;
				in.readFully(table, 0, count);
				for (int i = 0; i < count; i++) {
					int size = table[i] & 0xff;
					in.readFully(segment, 0, size);
					// packet keeps its bytes across pages, so a packet whose last segment is 255
					// bytes continues on the next page.
					packet.write(segment, 0, size);
					// A segment shorter than 255 bytes ends its packet.
					if (size < 255) {
						packet(packet.toByteArray());
						packet.reset();
					}
				}
			}
		}

		void packet(byte[] data) throws IOException {
			int n = packets++;
			if (n == 0) {
				// Speex header: rate 36, mode 40, channels 48, frames per packet 64, extra headers 68
				if (data.length < 80 || !new String(data, 0, 5, "US-ASCII").equals("Speex")) {
					throw new IOException("not a Speex stream");
				}
				rate = le(data, 36);
				channels = le(data, 48);
				// At least one frame, so every audio packet is decoded once.
				frames = Math.max(1, le(data, 64));
				headers = 2 + le(data, 68);
				speex = new SpeexDecoder();
				if (!speex.init(le(data, 40), rate, channels, true)) {
					throw new IOException("unsupported Speex mode");
				}
			} else if (n >= headers && data.length > 0) {
				// Packets before index headers are skipped, and so are empty packets.
				speex.processData(data, 0, data.length);
				drain();
				for (int i = 1; i < frames; i++) {
					// The packet's further frames are decoded from the bits already loaded.
					speex.processData(false);
					drain();
				}
			}
		}

		void drain() {
			byte[] out = new byte[speex.getProcessedDataByteSize()];
			pcm.write(out, 0, speex.getProcessedData(out, 0));
		}

		static int le(byte[] b, int at) {
			// Four bytes, little-endian, each masked so it does not sign-extend; at + 3 must lie
			// inside b.
			return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16
					| (b[at + 3] & 0xff) << 24;
		}
	}
}
