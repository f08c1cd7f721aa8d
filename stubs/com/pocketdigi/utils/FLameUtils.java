/*
 * Stand-in for com.pocketdigi.utils.FLameUtils, a JNI wrapper around the native LAME library
 * (libmp3lame), which can't be had here: raw2mp3 reads the raw file as the native code does
 * (16-bit PCM, little-endian) and encodes it to MP3 with jump3r, LAME's Java port.
 */
package com.pocketdigi.utils;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

public class FLameUtils {

	private final int numChannels;
	private final int sampleRate;
	private final int bitRate;

	public FLameUtils(int numChannels, int sampleRate, int bitRate) {
		this.numChannels = numChannels;
		this.sampleRate = sampleRate;
		this.bitRate = bitRate;
	}

	/** Encodes the raw PCM file to an MP3 file; false when either file can't be read or written. */
	public boolean raw2mp3(String rawPath, String mp3Path) {
		LameEncoder encoder = new LameEncoder(new AudioFormat(sampleRate, 16, numChannels, true, false), bitRate,
				numChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
				LameEncoder.QUALITY_MIDDLE, false);
		try (InputStream in = new FileInputStream(rawPath); OutputStream out = new FileOutputStream(mp3Path)) {
			byte[] pcm = new byte[encoder.getPCMBufferSize()];
			byte[] mp3 = new byte[encoder.getMP3BufferSize()];
			for (int n; (n = in.read(pcm)) > 0;) {
				out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, n, mp3));
			}
			out.write(mp3, 0, encoder.encodeFinish(mp3));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			encoder.close();
		}
	}
}
