/*
 * Stand-in backend, the community: posts (feeds, search, by tag, author, collector, followed users,
 * nearby), publishing, likes, collections, follows, comments and replies, tag search, banners, hot
 * search terms and a user's home page.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Backend.array;
import static stubserver.Backend.fail;
import static stubserver.Backend.find;
import static stubserver.Backend.has;
import static stubserver.Backend.img;
import static stubserver.Backend.need;
import static stubserver.Backend.o;
import static stubserver.Backend.ok;
import static stubserver.Backend.page;
import static stubserver.Backend.rows;
import static stubserver.Backend.where;

final class CommunityApi {

    private static final Comparator<JSONObject> NEWEST = Comparator.comparingLong((JSONObject p) -> p.getLongValue("createTime")).reversed();

    private CommunityApi() {
    }

    static void register() {
        Backend.on("/arc/img/getbychannelid", r -> ok("data", array(where("banners", b -> r.s("channelid").isEmpty() || r.s("channelid").equals(b.getString("channelId"))),
                b -> o("itemId", b.get("itemId"), "imgUrl", img(b.getString("imgUrl")), "linkUrl", b.getString("linkUrl")))));
        Backend.on("/community/hotsearch/get", r -> {
            List<JSONObject> words = new ArrayList<>(rows("hotSearch"));
            words.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("count")).reversed());
            return ok("data", array(words.subList(0, Math.min(10, words.size())), w -> w.getString("word")));
        });
        Backend.on("/community/note/recommend/get", r -> feed(r, inTopic(r), Comparator.comparingInt(CommunityApi::score).reversed().thenComparing(NEWEST)));
        Backend.on("/community/note/newest/get", r -> feed(r, inTopic(r), NEWEST));
        Backend.on("/community/note/nearby/get", CommunityApi::nearby);
        Backend.on("/community/note/follow/get", r -> {
            int me = r.me().getIntValue("uid");
            return feed(r, p -> follows(me, p.get("userId")), NEWEST);
        });
        Backend.on("/community/note/collect/get", r -> {
            int who = r.s("authorid").isEmpty() ? r.me().getIntValue("uid") : r.i("authorid");
            return feed(r, p -> has(p, "collects", who), NEWEST);
        });
        Backend.on("/community/getnotesbyuid", r -> {
            int who = r.s("authorid").isEmpty() ? r.me().getIntValue("uid") : r.i("authorid");
            return feed(r, p -> p.getIntValue("userId") == who, NEWEST);
        });
        Backend.on("/community/tag/getnotes", r -> feed(r, p -> p.getJSONArray("tags").stream()
                .anyMatch(t -> ((JSONObject) t).getString("tagId").equals(r.s("tagid"))), NEWEST));
        Backend.on("/community/note/searchbykey", CommunityApi::search);
        Backend.on("/community/tag/searchbykey", CommunityApi::searchTags);
        Backend.on("/community/note/create", CommunityApi::create);
        Backend.on("/community/note/nofile/create", CommunityApi::create);
        Backend.on("/arc/like", r -> {
            JSONObject p = post(r);
            if (!has(p, "likes", r.me().get("uid"))) {
                p.getJSONArray("likes").add(0, r.me().get("uid"));
            }
            return ok("hasLike", true, "likeNum", p.getJSONArray("likes").size());
        });
        Backend.on("/arc/collect", r -> {
            JSONArray collects = post(r).getJSONArray("collects");
            boolean on = !collects.remove(r.me().get("uid"));
            if (on) {
                collects.add(0, r.me().get("uid"));
            }
            return ok("hasCollect", on, "collectNum", collects.size());
        });
        Backend.on("/arc/follow", CommunityApi::follow);
        Backend.on("/arc/comment/load", CommunityApi::comments);
        Backend.on("/arc/comment/add", CommunityApi::comment);
        Backend.on("/community/homepage/get", CommunityApi::home);
    }

    // ---- posts

    /** Page of the posts that pass the test, in this order, as the viewer sees them. */
    private static JSONObject feed(Backend.Req r, Predicate<JSONObject> test, Comparator<JSONObject> order) {
        List<JSONObject> list = where("posts", test);
        Collections.reverse(list);
        list.sort(order);
        return page(r, list, p -> show(p, r.uid()));
    }

    /** All posts, or those of the request's topic ("topicid"). */
    private static Predicate<JSONObject> inTopic(Backend.Req r) {
        return p -> r.i("topicid") == 0 || p.getIntValue("topicId") == r.i("topicid");
    }

    private static boolean follows(int uid, Object who) {
        return rows("follows").stream().anyMatch(f -> f.getIntValue("userId") == uid && f.getString("followUserid").equals(String.valueOf(who)));
    }

    private static int score(JSONObject p) {
        return p.getJSONArray("likes").size() + p.getJSONArray("collects").size() + comments(p.get("arcId"));
    }

    private static int comments(Object arcId) {
        return where("comments", c -> c.getString("arcId").equals(String.valueOf(arcId))).size();
    }

    /** The posts that carry a place, nearest to the request's x (latitude) and y (longitude) first. */
    private static JSONObject nearby(Backend.Req r) {
        double x = r.d("x");
        double y = r.d("y");
        Predicate<JSONObject> located = p -> p.getDoubleValue("x") != 0 || p.getDoubleValue("y") != 0;
        return feed(r, located.and(inTopic(r)), x == 0 && y == 0 ? NEWEST : Comparator.comparingDouble(
                p -> Math.pow(p.getDoubleValue("x") - x, 2) + Math.pow(p.getDoubleValue("y") - y, 2)));
    }

    /** Posts whose text, tags or topic hold the key word; the word counts towards the hot search terms. */
    private static JSONObject search(Backend.Req r) {
        String key = r.s("key");
        if (!key.isEmpty()) {
            JSONObject word = find("hotSearch", "word", key);
            if (word == null) {
                rows("hotSearch").add(word = o("word", key, "count", 0));
            }
            word.put("count", word.getIntValue("count") + 1);
        }
        return feed(r, p -> {
            JSONObject topic = find("topics", "topicId", p.get("topicId"));
            return p.getString("summary").contains(key) || p.getJSONArray("tags").stream().anyMatch(t -> ((JSONObject) t).getString("tagName").contains(key))
                    || topic != null && topic.getString("tagName").contains(key);
        }, NEWEST);
    }

    private static JSONObject post(Backend.Req r) {
        r.me();
        return need("posts", "arcId", r.i("arcid"), "帖子不存在");
    }

    /** A post as the feeds show it (PostInfo.DataBean) to the user viewer (0: nobody signed in). */
    static JSONObject show(JSONObject p, int viewer) {
        JSONObject author = find("users", "uid", p.get("userId"));
        JSONObject topic = find("topics", "topicId", p.get("topicId"));
        JSONObject school = find("places", "itemId", author.get("schoolId"));
        JSONArray pics = new JSONArray();
        for (Object pic : p.getJSONArray("pics")) {
            pics.add(img((String) pic) + "?w=170&h=120");
        }
        JSONArray praise = new JSONArray();
        for (Object uid : p.getJSONArray("likes")) {
            praise.add(o("uId", String.valueOf(uid), "praiseHeadImg", img(find("users", "uid", uid).getString("headimg"))));
        }
        JSONObject product = null;
        for (Object t : p.getJSONArray("tags")) {
            JSONObject shop = ((JSONObject) t).getIntValue("tagTypeId") == 1 ? find("shopProducts", "productId", ((JSONObject) t).get("relationId")) : null;
            if (product == null && shop != null) {
                product = o("productId", shop.get("productId"), "productName", shop.get("productName"), "productSubDesc", shop.get("productSubDesc"),
                        "promotionType", null, "lowestPrice", shop.get("lowestPrice"), "tagPrice", shop.get("tagPrice"), "productImg", img(shop.getString("productImg")));
            }
        }
        return o("arcId", p.getString("arcId"), "listType", pics.isEmpty() ? 0 : 1, "summary", p.getString("summary"), "arcContent", p.getString("summary"),
                "userId", author.get("uid"), "nickName", author.get("nickname"), "headImg", img(author.getString("headimg")),
                "schoolName", school == null ? "" : school.getString("itemName"), "resourceId", p.getString("arcId"),
                "collectNum", p.getJSONArray("collects").size(), "likeNum", p.getJSONArray("likes").size(), "commentNum", comments(p.get("arcId")),
                "linkH5Url", "", "hasFollow", follows(viewer, author.get("uid")),
                "hasCollect", has(p, "collects", viewer), "hasLike", has(p, "likes", viewer), "createTime", p.getString("createTime"),
                "shareCount", 0, "lstPic", pics, "lstTags", p.getJSONArray("tags"),
                "topicInfo", topic == null ? null : o("topicId", topic.getString("topicId"), "topicName", topic.getString("tagName")),
                "lstPraise", praise, "productInfo", product, "locationaddr", p.getString("locationaddr"));
    }

    /**
     * Publishes a post: arccontent, lsttags (a JSON array of {tagid, tagtypeid 0 tag / 1 product /
     * 2 place, tagname, relationid}), topicid, x (latitude), y (longitude), locationaddr; pictures as
     * the multipart files.
     */
    private static JSONObject create(Backend.Req r) {
        JSONObject me = r.me();
        if (r.s("arccontent").isEmpty()) {
            throw fail("请输入帖子内容");
        }
        if (r.i("topicid") != 0) {
            need("topics", "topicId", r.i("topicid"), "话题不存在");
        }
        JSONArray tags = new JSONArray();
        JSONArray given = r.s("lsttags").isEmpty() ? new JSONArray() : JSON.parseArray(r.s("lsttags"));
        for (int i = 0; i < given.size() && i < 3; i++) {
            tags.add(tag(given.getJSONObject(i)));
        }
        JSONArray pics = new JSONArray();
        for (Object[] file : r.files) {
            pics.add(Backend.saveImage(file));
        }
        int id = Backend.newId();
        rows("posts").add(o("arcId", id, "userId", me.get("uid"), "summary", r.s("arccontent"), "pics", pics, "tags", tags,
                "topicId", r.i("topicid"), "x", r.d("x"), "y", r.d("y"), "locationaddr", r.s("locationaddr"),
                "createTime", Backend.now(), "likes", new JSONArray(), "collects", new JSONArray()));
        return ok("msg", "发帖成功", "arcId", String.valueOf(id));
    }

    /** A post's tag: a known tag by id, else by name and type; a new name becomes a new tag. */
    private static JSONObject tag(JSONObject given) {
        int type = given.getIntValue("tagtypeid");
        String name = given.getString("tagname");
        JSONObject t = type == 0 && given.getIntValue("tagid") != 0 ? find("tags", "tagId", given.get("tagid")) : null;
        if (t == null) {
            t = rows("tags").stream().filter(x -> x.getString("tagName").equals(name) && x.getIntValue("tagTypeId") == type).findFirst().orElse(null);
        }
        if (t == null) {
            if (name == null || name.trim().isEmpty()) {
                throw fail("标签名称不能为空");
            }
            rows("tags").add(t = o("tagId", Backend.newId(), "tagName", name.trim(), "tagTypeId", type));
        }
        String relation = type == 1 ? String.valueOf(need("shopProducts", "productId", given.get("relationid"), "商品不存在").get("productId")) : "";
        return o("tagId", t.getString("tagId"), "tagTypeId", type, "tagName", t.getString("tagName"), "relationId", relation);
    }

    /** Tags ("data") and tagged products ("prodata") whose names hold the key word, each paged. */
    private static JSONObject searchTags(Backend.Req r) {
        String key = r.s("key");
        List<JSONObject> tags = where("tags", t -> t.getIntValue("tagTypeId") == 0 && t.getString("tagName").contains(key));
        List<JSONObject> products = where("shopProducts", s -> s.getString("productName").contains(key));
        JSONObject res = page(r, tags, t -> o("tagName", t.get("tagName"), "tagid", t.get("tagId")));
        JSONObject shop = page(r, products, s -> o("tagName", s.get("productName"), "productid", s.get("productId"), "productimg", img(s.getString("productImg"))));
        res.put("prodata", shop.get("data"));
        res.put("totalpage", Math.max(res.getIntValue("totalpage"), shop.getIntValue("totalpage")));
        return res;
    }

    /** Follows the user "followUserid", or stops following when already following. */
    private static JSONObject follow(Backend.Req r) {
        int me = r.me().getIntValue("uid");
        int who = need("users", "uid", r.i("followUserid"), "用户不存在").getIntValue("uid");
        if (who == me) {
            throw fail("不能关注自己");
        }
        boolean on = !rows("follows").removeIf(f -> f.getIntValue("userId") == me && f.getIntValue("followUserid") == who);
        if (on) {
            rows("follows").add(o("userId", me, "followUserid", who));
        }
        return ok("hasFollow", on);
    }

    // ---- comments

    /** A post's comments ("arcid"), or with "commentid" the replies to that comment; newest first. */
    private static JSONObject comments(Backend.Req r) {
        int root = r.i("commentid");
        List<JSONObject> list = root != 0
                ? where("comments", c -> c.getIntValue("rootId") == root)
                : where("comments", c -> c.getIntValue("rootId") == 0 && c.getIntValue("arcId") == r.i("arcid"));
        Collections.reverse(list);
        list.sort(NEWEST);
        return page(r, list, CommunityApi::showComment);
    }

    private static JSONObject showComment(JSONObject c) {
        JSONObject u = find("users", "uid", c.get("userId"));
        JSONObject parent = find("comments", "commentId", c.get("parentId"));
        JSONObject parentUser = parent == null ? null : find("users", "uid", parent.get("userId"));
        JSONObject post = find("posts", "arcId", c.get("arcId"));
        return o("lstChildComment", new JSONArray(), "mainModel", o("commentId", c.get("commentId"), "commentContent", c.get("content"),
                "userId", u.get("uid"), "nickName", u.get("nickname"), "parentId", c.getIntValue("parentId"),
                "parentNickName", parentUser == null ? null : parentUser.get("nickname"), "parentUserId", parentUser == null ? 0 : parentUser.get("uid"),
                "parentContent", parent == null ? null : parent.get("content"), "postHostId", post.get("userId"), "headImgUrl", img(u.getString("headimg")),
                "replyNum", where("comments", x -> x.getIntValue("rootId") == c.getIntValue("commentId")).size(),
                "likeNum", 0, "liked", false, "createTime", c.getString("createTime")),
                "arcId", c.get("arcId"), "arcCommentNum", comments(c.get("arcId")));
    }

    /** Comments on the post "arcid" ("parentid" 0) or replies to the comment "parentid", with "content". */
    private static JSONObject comment(Backend.Req r) {
        JSONObject me = r.me();
        if (r.s("content").isEmpty()) {
            throw fail("请输入评论内容");
        }
        JSONObject parent = r.i("parentid") == 0 ? null : need("comments", "commentId", r.i("parentid"), "评论不存在");
        int arcId = parent != null ? parent.getIntValue("arcId") : need("posts", "arcId", r.i("arcid"), "帖子不存在").getIntValue("arcId");
        int root = parent == null ? 0 : parent.getIntValue("rootId") != 0 ? parent.getIntValue("rootId") : parent.getIntValue("commentId");
        int id = Backend.newId();
        rows("comments").add(o("commentId", id, "arcId", arcId, "userId", me.get("uid"), "parentId", r.i("parentid"), "rootId", root,
                "content", r.s("content"), "createTime", Backend.now()));
        return ok("commentid", id);
    }

    // ---- a user's home page

    /** The header of a user's page (the user "authorid"; else the signed-in user). */
    private static JSONObject home(Backend.Req r) {
        int who = r.i("authorid");
        JSONObject u = who == 0 ? r.me() : need("users", "uid", who, "用户不存在");
        int uid = u.getIntValue("uid");
        return ok("data", o("uid", uid, "notecount", where("posts", p -> p.getIntValue("userId") == uid).size(),
                "fanscount", where("follows", f -> f.getIntValue("followUserid") == uid).size(),
                "focuscount", where("follows", f -> f.getIntValue("userId") == uid).size(),
                "collectcount", where("posts", p -> has(p, "collects", uid)).size(), "memberlevel", 0, "shopid", 0,
                "headimg", img(u.getString("headimg")), "nickname", u.get("nickname"), "sex", "2".equals(u.getString("sex")) ? "女" : "男",
                "introduct", u.get("introduct"), "hasFollow", follows(r.uid(), uid)));
    }
}
