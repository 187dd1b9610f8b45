-- Makes res/raw/db.db: sqlite3 src/main/res/raw/db.db < src/main/db.sql
CREATE TABLE menus (m_id INTEGER, d_id INTEGER, m_cn_title TEXT, page TEXT, xml TEXT);
INSERT INTO menus VALUES (1, 1, '第一课 你好', '第1页', NULL);
INSERT INTO menus VALUES (1, 2, '第二课 你叫什么名字', '第9页', NULL);

CREATE TABLE content_detail (id INTEGER PRIMARY KEY, b_id TEXT, d_id INTEGER, g_id INTEGER, content TEXT, v_label TEXT);
INSERT INTO content_detail VALUES (1, '1', 1, 1, '你好！', '1101');
INSERT INTO content_detail VALUES (2, '1', 1, 1, '你好吗？', '1102');
INSERT INTO content_detail VALUES (3, '1', 1, 1, '我很好。', '0');
INSERT INTO content_detail VALUES (4, '1', 1, 2, '谢谢！', '1201');
INSERT INTO content_detail VALUES (5, '1', 1, 2, '不客气。', '1202');
INSERT INTO content_detail VALUES (6, '1', 2, 1, '你叫什么名字？', '2101');
INSERT INTO content_detail VALUES (7, '1', 2, 1, '我叫王明。', '2102');

CREATE TABLE help (h_id INTEGER PRIMARY KEY, h_content TEXT);
INSERT INTO help VALUES (1, '点击“进入”打开课本封面，再点击“目录”选择课文。');
INSERT INTO help VALUES (2, '点击课文打开它的各组句子，点击一组打开这组的句子。');
INSERT INTO help VALUES (3, '点击有▶标记的句子播放录音；点击“连读以下内容”依次播放全部录音。');
INSERT INTO help VALUES (4, '播放、暂停、停止按钮循环播放这组的录音。');
