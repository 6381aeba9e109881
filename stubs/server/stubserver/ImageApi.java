// Stand-in for the app's backend (which can't be had): image upload (stored in memory under
// activity_pic/<file>) and image serving; a key never uploaded (the seed's images) is served as a
// small solid-colour PNG placeholder whose colour comes from the name.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ImageApi {

	static final String PREFIX = "activity_pic/";

	static void register(StubServer s) {
		s.route("upload", ImageApi::upload);
		s.openRoute(PREFIX + "*", ImageApi::serve);
	}

	/** Multipart POST upload, file field "file" (else the first file part), kept under activity_pic/<filename>. */
	static Object upload(Req r) {
		Req.FilePart f = r.files.get("file");
		if (f == null && !r.files.isEmpty()) {
			f = r.files.values().iterator().next();
		}
		String name = f == null ? "" : f.fileName.substring(Math.max(f.fileName.lastIndexOf('/'), f.fileName.lastIndexOf('\\')) + 1);
		if (name.isEmpty()) {
			return Json.map("errno", 1, "errmsg", "没有上传文件", "returnCode", "0001", "returnMsg", "没有上传文件");
		}
		r.store.images.put(PREFIX + name, f.bytes);
		return Json.map("errno", 0, "url", r.img(PREFIX + name), "returnCode", "0000", "returnMsg", "上传成功");
	}

	static Object serve(Req r) throws IOException {
		String name = r.tail;
		byte[] bytes = r.store.images.get(PREFIX + name);
		if (bytes != null) {
			return new Json.Reply(200, contentType(name), bytes);
		}
		return new Json.Reply(200, "image/png", placeholder(name));
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (n.endsWith(".gif")) {
			return "image/gif";
		} else if (n.endsWith(".webp")) {
			return "image/webp";
		}
		return n.endsWith(".png") ? "image/png" : "application/octet-stream";
	}

	/** A 64×64 PNG of one colour; the hue comes from the name, so different images look different. */
	static byte[] placeholder(String name) throws IOException {
		float hue = (name.hashCode() & 0xFFFF) / 65536f;
		int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
