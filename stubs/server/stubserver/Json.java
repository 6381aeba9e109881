// Stand-in for the app's backend (which can't be had): the stub server's answer envelopes
// ({"returnCode","returnMsg","returnObj"|"returnData"}), its three paged list shapes and raw replies.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Json {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** An answer other than a JSON body with HTTP 200. */
	static class Reply {
		final int status;
		final String contentType;
		final byte[] body;

		Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		static Reply json(int status, Object body) {
			return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
		}
	}

	static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	static Map<String, Object> ok(String msg) {
		return map("returnCode", "0000", "returnMsg", msg);
	}

	static Map<String, Object> fail(String code, String msg) {
		return map("returnCode", code, "returnMsg", msg);
	}

	/** {"returnCode":"0000","returnObj":obj} */
	static Map<String, Object> obj(Object obj) {
		Map<String, Object> m = ok("成功");
		m.put("returnObj", obj);
		return m;
	}

	/** {"returnCode":"0000","returnData":[...]} */
	static Map<String, Object> data(List<?> list) {
		Map<String, Object> m = ok("成功");
		m.put("returnData", list);
		return m;
	}

	/** One page of a list; page counts from 1, size defaults to 10. */
	static <T> List<T> slice(List<T> all, int page, int size) {
		int from = Math.min(all.size(), (page - 1) * size);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private static int pages(int total, int size) {
		return (total + size - 1) / size;
	}

	/** Spring's Page shape: returnObj.content[]. */
	static Map<String, Object> content(List<?> all, Req r) {
		return obj(springPage(all, r.page(), r.size()));
	}

	/** {"content":[one page],"totalElements",...}: Spring's Page, also nested inside other answers. */
	static Map<String, Object> springPage(List<?> all, int page, int size) {
		return map("content", slice(all, page, size), "totalElements", all.size(),
				"totalPages", pages(all.size(), size), "number", page - 1, "size", size,
				"first", page == 1, "last", page >= pages(all.size(), size));
	}

	/** MyBatis-Plus's Page shape: returnObj.records[]. */
	static Map<String, Object> records(List<?> all, Req r) {
		int page = r.page(), size = r.size();
		return obj(map("records", slice(all, page, size), "total", all.size(), "size", size,
				"current", page, "pages", pages(all.size(), size)));
	}

	/** A flat page: returnData[]. */
	static Map<String, Object> pagedData(List<?> all, Req r) {
		return data(slice(all, r.page(), r.size()));
	}
}
