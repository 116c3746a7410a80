-- Source of assets/db/Poem.db (plain SQLite, no key).
-- Build: rm -f assets/db/Poem.db && sqlite3 assets/db/Poem.db < db/Poem.sql
-- Tables and columns are those the SQL in utils/SQLiteHelper.java and UpgradeProcessHelper.java name.
-- MPoemData, TPlayList and TPlayListDtl keep the column order of UpgradeProcessHelper's _ tables,
-- since the upgrade backup reads them by position (SELECT *).
-- Codes: LEVEL_ID 1..6 grade; PERIOD_ID 1..11 dynasty (5 唐代, 6 宋代, 9 清代);
-- PUBLISH_ID 1..5 edition tab, 6 = locked (listed under 5); POEM_STYLE 1..8 background track;
-- TIME_LINE "start,end/..." in seconds, one segment per row: title, author, each CONTENT line.

BEGIN TRANSACTION;

CREATE TABLE MAuthor(AUTHOR_ID INTEGER NOT NULL
, AUTHOR_NAME TEXT NOT NULL
, SIMILAR_AUTHOR TEXT
, DETAIL_NAME TEXT
, PRIMARY KEY (AUTHOR_ID));

CREATE TABLE MPoem(POEM_ID INTEGER NOT NULL
, AUTHOR_ID INTEGER
, PERIOD_ID INTEGER
, POEM_TYPE INTEGER
, TITLE TEXT NOT NULL
, CONTENT TEXT
, TIME_LINE TEXT
, DETAIL TEXT
, NOTE TEXT
, DEFAULT_SOUND_NAME TEXT
, POEM_STYLE INTEGER
, POPULAR_CONTENT TEXT
, PRIMARY KEY (POEM_ID));

CREATE TABLE MBook(BOOK_ID INTEGER NOT NULL
, PUBLISH_ID INTEGER NOT NULL
, LEVEL_ID INTEGER NOT NULL
, POEM_ID INTEGER NOT NULL
, SCORE INTEGER DEFAULT 0
, PRIMARY KEY (BOOK_ID));

CREATE TABLE MPoemData(DATA_ID INTEGER NOT NULL
, POEM_ID INTEGER NOT NULL
, DATA_TYPE INTEGER
, IS_USER_POEM BOOLEAN
, USER_TEXT_DATA BLOB NOT NULL
, DATA_NAME TEXT
, DATA_TIME TEXT
, DATA_PATH TEXT
, DATA_SCORE INTEGER DEFAULT 0
, WRITEROW INTEGER DEFAULT -1
, WRITEPOEMS TEXT
, PRIMARY KEY (DATA_ID));

CREATE TABLE MSet(PUBLISH_ID INTEGER
, PLAY_VEDIO INTEGER);

CREATE TABLE TPlayList(ID INTEGER NOT NULL
, PLAY_LIST_NAME TEXT NOT NULL
, PRIMARY KEY (ID));

CREATE TABLE TPlayListDtl(ID INTEGER NOT NULL
, PLAY_LIST_ID INTEGER NOT NULL
, POEM_ID INTEGER NOT NULL
, PRIMARY KEY (ID));

-- DETAIL_NAME: the author tab makes the part before the first "，" a red heading.
-- SIMILAR_AUTHOR: wrong choices for the author question, split at ",".
INSERT INTO MAuthor VALUES(1,'李白','杜甫,白居易,王维,孟浩然','李白，字太白，号青莲居士，唐代伟大的浪漫主义诗人，被后人誉为“诗仙”，与杜甫并称“李杜”。');
INSERT INTO MAuthor VALUES(2,'孟浩然','王维,李白,杜甫,王昌龄','孟浩然，襄州襄阳人，唐代山水田园诗人，与王维并称“王孟”。');
INSERT INTO MAuthor VALUES(3,'骆宾王','王勃,杨炯,卢照邻,李白','骆宾王，字观光，婺州义乌人，唐代诗人，与王勃、杨炯、卢照邻合称“初唐四杰”。');
INSERT INTO MAuthor VALUES(4,'王之涣','王昌龄,王翰,高适,岑参','王之涣，字季凌，唐代诗人，以边塞诗著称，《登鹳雀楼》《凉州词》流传最广。');
INSERT INTO MAuthor VALUES(5,'李绅','白居易,元稹,刘禹锡,杜牧','李绅，字公垂，唐代诗人，曾任宰相，以《悯农》二首闻名。');
INSERT INTO MAuthor VALUES(6,'柳宗元','韩愈,刘禹锡,白居易,杜甫','柳宗元，字子厚，河东人，世称“柳河东”，唐代文学家，“唐宋八大家”之一。');
INSERT INTO MAuthor VALUES(7,'孟郊','贾岛,韩愈,张籍,李贺','孟郊，字东野，唐代诗人，与贾岛并称“郊寒岛瘦”。');
INSERT INTO MAuthor VALUES(8,'王安石','苏轼,欧阳修,陆游,杨万里','王安石，字介甫，号半山，北宋政治家、文学家，“唐宋八大家”之一。');
INSERT INTO MAuthor VALUES(9,'高鼎','袁枚,郑燮,龚自珍,纳兰性德','高鼎，字象一，清代诗人，以《村居》一诗传诵最广。');

-- POEM_ID, AUTHOR_ID, PERIOD_ID, POEM_TYPE (1 五言绝句, 2 七言绝句, 3 五言古诗), TITLE, CONTENT,
-- TIME_LINE, DETAIL, NOTE, DEFAULT_SOUND_NAME, POEM_STYLE, POPULAR_CONTENT (the CONTENT line to fill in).
INSERT INTO MPoem VALUES(1,1,5,1,'静夜思',
'床前明月光，' || char(10) || '疑是地上霜。' || char(10) || '举头望明月，' || char(10) || '低头思故乡。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5',
'明亮的月光洒在床前，好像地上铺了一层白霜。我抬起头来，望着天上的明月，又低下头来，思念起远方的故乡。',
'静夜思：在安静的夜晚产生的思绪。' || char(10) || '疑：好像。' || char(10) || '举头：抬头。',
'p1.mp3',4,'举头望明月，');

INSERT INTO MPoem VALUES(2,2,5,1,'春晓',
'春眠不觉晓，' || char(10) || '处处闻啼鸟。' || char(10) || '夜来风雨声，' || char(10) || '花落知多少。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5',
'春天的夜里睡得香甜，不知不觉天就亮了，到处都能听到小鸟的啼叫声。想起昨夜的风声雨声，不知道又有多少花儿被打落了。',
'春晓：春天的早晨。' || char(10) || '不觉晓：不知不觉天就亮了。' || char(10) || '啼鸟：鸟的啼叫声。',
'p2.mp3',3,'处处闻啼鸟。');

INSERT INTO MPoem VALUES(3,3,5,3,'咏鹅',
'鹅，鹅，鹅，' || char(10) || '曲项向天歌。' || char(10) || '白毛浮绿水，' || char(10) || '红掌拨清波。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5',
'鹅，鹅，鹅，弯着脖子朝天欢快地歌唱。洁白的羽毛漂浮在碧绿的水面上，红红的脚掌拨动着清清的水波。',
'曲项：弯着脖子。' || char(10) || '拨：划动。',
'p3.mp3',3,'白毛浮绿水，');

INSERT INTO MPoem VALUES(4,4,5,1,'登鹳雀楼',
'白日依山尽，' || char(10) || '黄河入海流。' || char(10) || '欲穷千里目，' || char(10) || '更上一层楼。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5',
'夕阳依傍着山峦慢慢落下，黄河朝着大海滚滚奔流。想要看到千里之外的风光，就要再登上更高的一层楼。',
'鹳雀楼：旧址在山西永济，楼高三层，前瞻中条山，下临黄河。' || char(10) || '依：依傍。' || char(10) || '尽：消失。' || char(10) || '穷：尽，使达到极点。',
'p4.mp3',6,'欲穷千里目，');

INSERT INTO MPoem VALUES(5,5,5,1,'悯农',
'锄禾日当午，' || char(10) || '汗滴禾下土。' || char(10) || '谁知盘中餐，' || char(10) || '粒粒皆辛苦。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5',
'农民在正午的烈日下锄草，汗水一滴滴落进禾苗下的泥土。有谁知道盘中的饭食，每一粒都饱含着农民的辛苦。',
'禾：谷类植物的统称。' || char(10) || '餐：熟食的通称。' || char(10) || '皆：都。',
'p5.mp3',8,'粒粒皆辛苦。');

INSERT INTO MPoem VALUES(6,6,5,1,'江雪',
'千山鸟飞绝，' || char(10) || '万径人踪灭。' || char(10) || '孤舟蓑笠翁，' || char(10) || '独钓寒江雪。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5',
'群山之中看不到飞鸟的踪影，条条小路上也没有行人的足迹。只有一叶孤舟上，坐着一位披着蓑衣、戴着斗笠的老翁，独自在大雪覆盖的寒冷江面上垂钓。',
'绝：消失，没有。' || char(10) || '径：小路。' || char(10) || '人踪：人的脚印。' || char(10) || '蓑笠：蓑衣和斗笠。',
'p6.mp3',1,'孤舟蓑笠翁，');

INSERT INTO MPoem VALUES(7,7,5,3,'游子吟',
'慈母手中线，' || char(10) || '游子身上衣。' || char(10) || '临行密密缝，' || char(10) || '意恐迟迟归。' || char(10) || '谁言寸草心，' || char(10) || '报得三春晖。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5/15.0,17.5/17.5,20.0',
'慈祥的母亲手里拿着针线，为即将远行的儿子赶制新衣。临行前一针针密密地缝着，担心儿子迟迟不能回家。谁能说像小草那样微弱的孝心，能够报答得了春天阳光般的慈母恩情呢？',
'游子：离家远游的人。' || char(10) || '意恐：担心。' || char(10) || '寸草：小草，比喻子女。' || char(10) || '三春晖：春天的阳光，比喻母爱。',
'p7.mp3',7,'临行密密缝，');

INSERT INTO MPoem VALUES(8,1,5,2,'望庐山瀑布',
'日照香炉生紫烟，' || char(10) || '遥看瀑布挂前川。' || char(10) || '飞流直下三千尺，' || char(10) || '疑是银河落九天。',
'0.5,2.5/2.5,4.0/4.5,7.5/7.5,10.5/11.0,14.0/14.0,17.0',
'太阳照射着香炉峰，升起紫色的云烟，远远望去，瀑布像一条白练挂在山前。飞流直泻而下，足有三千尺长，让人怀疑是银河从九天之上落了下来。',
'香炉：指庐山香炉峰。' || char(10) || '紫烟：日光照射的云雾水汽呈现紫色。' || char(10) || '川：河流，这里指瀑布。' || char(10) || '九天：天的最高处。',
'p8.mp3',2,'飞流直下三千尺，');

INSERT INTO MPoem VALUES(9,8,6,1,'梅花',
'墙角数枝梅，' || char(10) || '凌寒独自开。' || char(10) || '遥知不是雪，' || char(10) || '为有暗香来。',
'0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/9.5,12.0/12.0,14.5',
'墙角有几枝梅花，冒着严寒独自开放。远远地就知道那不是雪，因为有一阵阵幽香飘来。',
'凌寒：冒着严寒。' || char(10) || '遥：远远地。' || char(10) || '为：因为。' || char(10) || '暗香：幽香，指梅花的香气。',
'p9.mp3',5,'凌寒独自开。');

INSERT INTO MPoem VALUES(10,9,9,2,'村居',
'草长莺飞二月天，' || char(10) || '拂堤杨柳醉春烟。' || char(10) || '儿童散学归来早，' || char(10) || '忙趁东风放纸鸢。',
'0.5,2.0/2.0,3.5/4.0,7.0/7.0,10.0/10.5,13.5/13.5,16.5',
'二月里青草生长，黄莺飞舞，垂拂堤岸的杨柳在春天的烟雾中仿佛陶醉了。孩子们放学早早回到家，趁着东风把风筝放上了蓝天。',
'拂堤杨柳：杨柳枝条很长，垂下来轻轻拂着堤岸。' || char(10) || '醉：迷醉，陶醉。' || char(10) || '散学：放学。' || char(10) || '纸鸢：风筝。',
'p10.mp3',2,'儿童散学归来早，');

-- BOOK_ID, PUBLISH_ID, LEVEL_ID, POEM_ID, SCORE.
-- Edition 1: seven poems over grades 1 and 2 (the sixth and seventh rows are past the free five).
-- Editions 2, 3 and 4: seven, six and six poems over grades 1 and 2, so each has rows past the free five.
-- Edition 5: five open poems and one locked (PUBLISH_ID 6), which sorts last (PERIOD_ID 9), so it
-- is also past the free five. A poem may be in several editions, as in real textbooks.
INSERT INTO MBook VALUES(1,1,1,1,0);
INSERT INTO MBook VALUES(2,1,1,2,0);
INSERT INTO MBook VALUES(3,1,1,3,0);
INSERT INTO MBook VALUES(4,1,2,4,0);
INSERT INTO MBook VALUES(5,1,2,6,0);
INSERT INTO MBook VALUES(6,1,2,8,0);
INSERT INTO MBook VALUES(7,1,2,9,0);
INSERT INTO MBook VALUES(8,5,1,1,0);
INSERT INTO MBook VALUES(9,5,1,3,0);
INSERT INTO MBook VALUES(10,5,1,5,0);
INSERT INTO MBook VALUES(11,5,2,6,0);
INSERT INTO MBook VALUES(12,5,2,7,0);
INSERT INTO MBook VALUES(13,6,2,10,0);
INSERT INTO MBook VALUES(14,2,1,1,0);
INSERT INTO MBook VALUES(15,2,1,3,0);
INSERT INTO MBook VALUES(16,2,1,5,0);
INSERT INTO MBook VALUES(17,2,1,10,0);
INSERT INTO MBook VALUES(18,2,2,4,0);
INSERT INTO MBook VALUES(19,2,2,7,0);
INSERT INTO MBook VALUES(20,2,2,9,0);
INSERT INTO MBook VALUES(21,3,1,2,0);
INSERT INTO MBook VALUES(22,3,1,3,0);
INSERT INTO MBook VALUES(23,3,2,5,0);
INSERT INTO MBook VALUES(24,3,2,6,0);
INSERT INTO MBook VALUES(25,3,2,8,0);
INSERT INTO MBook VALUES(26,3,2,9,0);
INSERT INTO MBook VALUES(27,4,1,1,0);
INSERT INTO MBook VALUES(28,4,1,4,0);
INSERT INTO MBook VALUES(29,4,1,9,0);
INSERT INTO MBook VALUES(30,4,2,2,0);
INSERT INTO MBook VALUES(31,4,2,7,0);
INSERT INTO MBook VALUES(32,4,2,10,0);

-- Edition 1 chosen, background music off (PLAY_VEDIO 1 = on).
INSERT INTO MSet VALUES(1,0);

-- MPoemData, TPlayList and TPlayListDtl ship empty: they hold the user's rows, which the upgrade
-- (it runs on first open too, stored version 0) re-inserts with their own IDs into this file.

COMMIT;
