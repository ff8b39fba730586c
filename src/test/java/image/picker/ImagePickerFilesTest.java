/*
 * Checks the image picker's file helpers under Robolectric: the compress format and extension a
 * name maps to, copying a file, and making the image folder when a plain file is in the way. It
 * also checks that ResultHandler passes a path to its callback only for its own successful
 * request, and that it keeps its output path across saved state.
 */
package image.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerFilesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void formatsFollowTheExtension() {
		// Expected: a name with no extension, and a name that is only ".png", fall back to JPEG,
		// while the last extension decides regardless of case, so "a.b.PNG" is PNG.
		assertEquals(Bitmap.CompressFormat.JPEG, ImageFormats.formatForName("photo"));
		assertEquals(Bitmap.CompressFormat.JPEG, ImageFormats.formatForName(".png"));
		assertEquals(Bitmap.CompressFormat.PNG, ImageFormats.formatForName("a.b.PNG"));
		assertEquals(Bitmap.CompressFormat.WEBP, ImageFormats.formatForName("x.webp"));
		assertEquals(".webp", ImageFormats.extensionFor(Bitmap.CompressFormat.WEBP));
		assertEquals(".png", ImageFormats.extensionFor(Bitmap.CompressFormat.PNG));
		assertEquals(".jpg", ImageFormats.extensionFor(Bitmap.CompressFormat.JPEG));
	}

	@Test
	public void copyFileCopiesContentAndFailsForAMissingSource() throws Exception {
		File from = new File(context.getFilesDir(), "from"), to = new File(context.getFilesDir(), "to");
		byte[] content = new byte[3000];
		Arrays.fill(content, (byte) 7);
		try (FileOutputStream out = new FileOutputStream(from)) {
			out.write(content);
		}
		assertTrue(ImageFiles.copyFile(from, to));
		assertArrayEquals(content, Files.readAllBytes(to.toPath()));
		// A missing source is expected to give false rather than an exception.
		assertFalse(ImageFiles.copyFile(new File(context.getFilesDir(), "missing"), to));
	}

	@Test
	public void imageDirReplacesAFileInItsPlace() throws Exception {
		File dir = new File(context.getExternalCacheDir(), "image/image_selector");
		dir.getParentFile().mkdirs();
		// A plain file is put at the folder's path first; getImageDir is expected to replace it
		// with a directory at that same path.
		assertTrue(dir.createNewFile());
		assertEquals(dir, ImageFiles.getImageDir(context));
		assertTrue(dir.isDirectory());
		assertEquals(dir, ImageFiles.createImageFile(context, ".png").getParentFile());
	}

	@Test
	public void resultHandlerPassesOnlyItsOwnResultWithAFileAndKeepsItsFile() throws Exception {
		List<String> picked = new ArrayList<String>();
		ResultHandler.ResultCallback callback = new ResultHandler.ResultCallback() {
			@Override
			public void onImagePicked(String path) {
				picked.add(path);
			}
		};
		ResultHandler empty = new ResultHandler();
		empty.setCallback(callback);
		// Without a restored output file, even a successful result with request code 1794 reaches
		// no callback.
		empty.onActivityResult(1794, Activity.RESULT_OK, new Intent());
		assertTrue(picked.isEmpty());

		File output = new File(context.getFilesDir(), "out.jpg");
		assertTrue(output.createNewFile());
		Bundle state = new Bundle();
		// key_out_put_file is the state key the handler reads its output path from and writes it
		// back under.
		state.putString("key_out_put_file", output.getPath());
		ResultHandler restored = new ResultHandler();
		restored.setCallback(callback);
		restored.restoreState(state);
		// Of these three results only the last, code 1794 with RESULT_OK, is expected to reach the
		// callback.
		restored.onActivityResult(1793, Activity.RESULT_OK, new Intent());
		restored.onActivityResult(1794, Activity.RESULT_CANCELED, new Intent());
		restored.onActivityResult(1794, Activity.RESULT_OK, new Intent());
		assertEquals(Arrays.asList(output.getPath()), picked);

		Bundle saved = new Bundle();
		restored.saveState(saved);
		assertEquals(output.getPath(), saved.getString("key_out_put_file"));
	}
}
