/*
 * Stand-in backend, topics: the categories (with the pseudo-categories 0 "全部" and -1 "已加入" of the
 * data file), topics by category and by key word, joining, a topic's page, hot topics (the campus
 * page's hot tags: their tagId is the topic id) and creating a topic, which waits for review
 * (state 0) and is listed only once approved (state 1).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.Backend.array;
import static stubserver.Backend.fail;
import static stubserver.Backend.find;
import static stubserver.Backend.has;
import static stubserver.Backend.img;
import static stubserver.Backend.o;
import static stubserver.Backend.ok;
import static stubserver.Backend.page;
import static stubserver.Backend.rows;
import static stubserver.Backend.where;

final class TopicApi {

    private TopicApi() {
    }

    static void register() {
        Backend.on("/community/topic/category/getall", r -> ok("data", array(rows("topicCategories"),
                c -> o("categoryId", c.get("categoryId"), "tagName", c.get("tagName"), "tagImg", img(c.getString("tagImg"))))));
        Backend.on("/community/topic/getbycategoryid", r -> {
            int category = r.i("categoryid");
            return page(r, where("topics", t -> t.getIntValue("state") == 1 && (category == 0
                    || category == -1 && has(t, "members", r.uid()) || t.getIntValue("categoryId") == category)), t -> show(t, r.uid()));
        });
        Backend.on("/community/topic/searchbykey", r -> page(r, where("topics", t -> t.getIntValue("state") == 1
                && (t.getString("tagName").contains(r.s("key")) || t.getString("remark").contains(r.s("key")))), t -> show(t, r.uid())));
        Backend.on("/community/topic/join", r -> {
            JSONObject t = topic(r);
            if (has(t, "members", r.me().get("uid"))) {
                throw fail("已加入该话题");
            }
            t.getJSONArray("members").add(r.me().get("uid"));
            return ok("msg", "加入成功", "joincount", t.getJSONArray("members").size());
        });
        Backend.on("/community/topic/detail/getbyid", r -> {
            JSONObject t = topic(r);
            JSONObject owner = find("users", "uid", t.get("ownerId"));
            return ok("data", o("topicId", t.get("topicId"), "headImg", img(owner.getString("headimg")), "coverImg", img(t.getString("coverImg")),
                    "tagName", t.get("tagName"), "cityName", place(owner, true), "schoolName", place(owner, false),
                    "createTime", Backend.time(t.getLongValue("createTime"), "yyyy-MM-dd"), "remark", t.get("remark"),
                    "joinCount", t.getJSONArray("members").size(), "noteCount", notes(t), "isJoin", has(t, "members", r.uid())));
        });
        Backend.on("/arc/gettags", r -> ok("data", array(where("topics", t -> has(Backend.db, "hotTopicIds", t.get("topicId"))),
                t -> o("routeId", t.getString("topicId"), "tagId", t.get("topicId"), "tagName", t.get("tagName"),
                        "tagImg", img(t.getString("coverImg")), "introduct", t.get("remark")))));
        Backend.on("/community/topic/create", TopicApi::create);
    }

    /** The approved topic of the request's "topicid". */
    private static JSONObject topic(Backend.Req r) {
        JSONObject t = find("topics", "topicId", r.i("topicid"));
        if (t == null || t.getIntValue("state") != 1) {
            throw fail("话题不存在");
        }
        return t;
    }

    private static int notes(JSONObject t) {
        return where("posts", p -> p.getIntValue("topicId") == t.getIntValue("topicId")).size();
    }

    /** The name of the user's school, or of the city it lies in. */
    private static String place(JSONObject user, boolean city) {
        JSONObject school = find("places", "itemId", user.get("schoolId"));
        JSONObject p = school == null || !city ? school : find("places", "itemId", school.get("pid"));
        return p == null ? "" : p.getString("itemName");
    }

    /** A topic as the lists show it (ProjectListInfo.DataBean). */
    private static JSONObject show(JSONObject t, int viewer) {
        JSONObject owner = find("users", "uid", t.get("ownerId"));
        return o("topicid", t.get("topicId"), "tagname", t.get("tagName"), "schoolname", place(owner, false), "cityname", place(owner, true),
                "joincount", t.getJSONArray("members").size(), "notecount", notes(t), "remark", t.get("remark"),
                "coverImg", img(t.getString("coverImg")), "isjoin", has(t, "members", viewer));
    }

    /** A new topic (topicname, typeid, description, the cover as the multipart file): kept for review. */
    private static JSONObject create(Backend.Req r) {
        JSONObject me = r.me();
        if (r.s("topicname").isEmpty()) {
            throw fail("请输入话题名称");
        }
        if (r.i("typeid") <= 0 || find("topicCategories", "categoryId", r.i("typeid")) == null) {
            throw fail("请选择话题分类");
        }
        if (r.files.isEmpty()) {
            throw fail("请选择话题封面");
        }
        List<JSONObject> topics = rows("topics");
        int id = Backend.newId();
        JSONArray members = new JSONArray();
        members.add(me.get("uid"));
        topics.add(o("topicId", id, "categoryId", r.i("typeid"), "tagName", r.s("topicname"), "remark", r.s("description"),
                "coverImg", Backend.saveImage(r.files.get(0)), "ownerId", me.get("uid"), "createTime", Backend.now(), "members", members, "state", 0));
        return ok("msg", "工作人员正在审核中", "topicId", id);
    }
}
