/*
 * Builds a fixed set of 82 Ask records in memory and writes each one through AskDb.save into the
 * database the caller passes in. Every record gets the same timestamp string, its own id string,
 * two image URLs and two integers, all given as literals. The data flows one way: constructor
 * arguments become Ask objects, and each object is handed to AskDb.save on its own. The class
 * keeps no state between calls, so each call of SaveLocalAsks issues the full 82 saves again.
 */
package com.prividex.qprefieres.db.AuxQprefieres;

import android.database.sqlite.SQLiteDatabase;

import com.prividex.qprefieres.db.AskDb;
import com.prividex.qprefieres.models.Ask;

/**
 * Has no fields and no instance methods, so the static SaveLocalAsks is all it does; callers never
 * need an instance.
 */
public class AuxDbQprefieresEnglish {

    /**
     * All 82 asks are created first and saved afterwards. The db handle is only passed on to
     * AskDb.save; this method neither opens, closes nor checks it. If one save call throws,
     * nothing here catches it, so the remaining saves are skipped and asks saved before it are not
     * undone by this method. Calling the method twice repeats every save with the same ids; what
     * that does to stored rows depends on AskDb.save.
     */
    public static void SaveLocalAsks(SQLiteDatabase db) {

        // One shared timestamp string for every ask below, so changing it here changes all 82
        // records at once; none gets a time of its own.
        String fecha = "2016-04-21T23:09:38.747Z";
        // Argument order, used by every constructor call below: id, first image URL, second image
        // URL, the shared timestamp, then two integers. For ask1 the integers are 31 and 1. They
        // go straight into Ask, with no check or scaling in this method.
        Ask ask1 = new Ask("594783c302cbcf16c9a4ac25", "https://img.pictures-cdn.example/nach.jpg", "https://img.pictures-cdn.example/eminem.jpg", fecha,31, 1);
        Ask ask2 = new Ask("594783c46ea1e57226986415", "https://img.pictures-cdn.example/zpu.jpg", "https://img.pictures-cdn.example/lucas_vazquez.jpg", fecha,77, 1);
        // The second integer here is 0, so zero is a value this data set passes to Ask unchanged.
        Ask ask3 = new Ask("594783c4f2452582897ff314", "https://img.pictures-cdn.example/chocolate1.jpg", "https://img.pictures-cdn.example/helado_cereza.jpg", fecha,75, 0);
        Ask ask4 = new Ask("594783c4d5f683f2274ca86a", "https://img.pictures-cdn.example/helado_fresa.jpg", "https://img.pictures-cdn.example/tarta_arandano.jpg", fecha,87, 57);
        Ask ask5 = new Ask("594783c55f951e6c58b73af6", "https://img.pictures-cdn.example/katy_perry.jpg", "https://img.pictures-cdn.example/rihanna.jpg", fecha,68, 66);
        Ask ask6 = new Ask("594783c6c6ff1e8e8aa5c44a", "https://img.pictures-cdn.example/taylor_swift.jpg", "https://img.pictures-cdn.example/shakira.jpg", fecha,32, 52);
        Ask ask7 = new Ask("594783c6d06abdc4b2c519c5", "https://img.pictures-cdn.example/pansandcompany.jpg", "https://img.pictures-cdn.example/burguer_king1.jpg", fecha,3, 26);
        Ask ask8 = new Ask("594783c6e3c3fae7e229e2d0", "https://img.pictures-cdn.example/formula1.jpg", "https://img.pictures-cdn.example/nascar.jpg", fecha,62, 58);
        Ask ask9 = new Ask("594783c6d32d2a9957bdff90", "https://img.pictures-cdn.example/modelo4.jpg", "https://img.pictures-cdn.example/modelo5.jpg", fecha,51, 28);
        Ask ask10 = new Ask("594783c613cb76d9e5c2ea54", "https://img.pictures-cdn.example/anemonarosa.jpg", "https://img.pictures-cdn.example/florblanca.jpg", fecha,97, 35);
        // The first URL of ask11 is the same as the second URL of ask10. Image URLs are shared
        // across asks and are not unique to one record.
        Ask ask11 = new Ask("594783c7a791760833892535", "https://img.pictures-cdn.example/florblanca.jpg", "https://img.pictures-cdn.example/margarita1.jpg", fecha,66, 87);
        // The first integer here is 152. Several later asks also go above 100 (up to 176 in
        // ask24), so this data keeps no 0 to 100 range for these values.
        Ask ask12= new Ask("5946b384334ccdbbf76d1c3e", "https://img.pictures-cdn.example/sushi.jpg", "https://img.pictures-cdn.example/pizza.jpg", fecha,152, 54);
        Ask ask13 = new Ask("5946b38504261f6b5baa2a20", "https://img.pictures-cdn.example/alonso.jpg", "https://img.pictures-cdn.example/danipedrosa.jpg", fecha, 108, 52);
        Ask ask14 = new Ask("5946b3857e2e864e6e31a71e", "https://img.pictures-cdn.example/messi.jpg", "https://img.pictures-cdn.example/cr7.jpg", fecha, 136, 96);
        Ask ask15 = new Ask("5946b384b7e606006d344724", "https://img.pictures-cdn.example/playosalmon.jpg", "https://img.pictures-cdn.example/hamburguersa.jpg", fecha, 135, 67);
        Ask ask16 = new Ask("5946b3846ce1d26080e7514a", "https://img.pictures-cdn.example/sergio_ramos.jpg", "https://img.pictures-cdn.example/iniesta.jpg", fecha, 124, 92);
        Ask ask17 = new Ask("5946b384f98411eec694f194", "https://img.pictures-cdn.example/elrubius.jpg", "https://img.pictures-cdn.example/auronplay.jpg", fecha, 113, 52);
        // Pairs a URL that ask16 uses first with one that ask14 uses second. New asks are often
        // built by mixing images already in the set.
        Ask ask18 = new Ask("5946b385685b348ba64f4c34", "https://img.pictures-cdn.example/sergio_ramos.jpg", "https://img.pictures-cdn.example/cr7.jpg", fecha, 99, 87);
        Ask ask19 = new Ask("5946b384e1a663d497adf295", "https://img.pictures-cdn.example/logo_barcelona.png", "https://img.pictures-cdn.example/logo_madrid.png", fecha, 86, 78);
        Ask ask20 = new Ask("5946b384e2ba71c8fbffcd1c", "https://img.pictures-cdn.example/alonso.jpg", "https://img.pictures-cdn.example/rafa_nadal.jpg", fecha, 163, 90);
        Ask ask21 = new Ask("5946b384e634e3d1259a9599", "https://img.pictures-cdn.example/marc_marques.jpg", "https://img.pictures-cdn.example/danipedrosa.jpg", fecha, 99, 92);
        Ask ask22 = new Ask("5946b384af945595e5206184", "https://img.pictures-cdn.example/sergio_ramos.jpg", "https://img.pictures-cdn.example/alonso.jpg", fecha, 171, 22);
        Ask ask23= new Ask("5946b384b219942e29bd7581", "https://img.pictures-cdn.example/elrubius.jpg", "https://img.pictures-cdn.example/HolaSoyGerman.jpg", fecha, 175, 86);
        Ask ask24 = new Ask("5946b3844e400b6a43d6b4d4", "https://img.pictures-cdn.example/auronplay.jpg", "https://img.pictures-cdn.example/HolaSoyGerman.jpg", fecha, 176, 96);
        Ask ask25 = new Ask("5946b384bfd4ec086c0dc814", "https://img.pictures-cdn.example/sergio_ramos.jpg", "https://img.pictures-cdn.example/danipedrosa.jpg", fecha, 166, 41);
        Ask ask26 = new Ask("5946b384b04c015655273f91", "https://img.pictures-cdn.example/elrubius.jpg", "https://img.pictures-cdn.example/rafa_nadal.jpg", fecha, 45, 62);
        Ask ask27 = new Ask("594783c30aa5b961d0ea0614", "https://img.pictures-cdn.example/marco_sensio.jpg", "https://img.pictures-cdn.example/lucas_vazquez.jpg", fecha, 50, 92);
        Ask ask28 = new Ask("594783c5f542a561cc18597d", "https://img.pictures-cdn.example/taylor_swift.jpg", "https://img.pictures-cdn.example/madonna.jpg", fecha, 42, 74);
        Ask ask29 = new Ask("594783c5a40473582cf055f1", "https://img.pictures-cdn.example/captainsparklez.jpg", "https://img.pictures-cdn.example/elrubius1.jpg", fecha, 3, 87);
        Ask ask30 = new Ask("594783c6a5f2bf41c6b63ea1", "https://img.pictures-cdn.example/modelo3.jpg", "https://img.pictures-cdn.example/modelo4.jpg", fecha, 70, 28);
        Ask ask31 = new Ask("594783c61f5db69f2cc34ceb", "https://img.pictures-cdn.example/modelo1.jpg", "https://img.pictures-cdn.example/modelo4.jpg", fecha, 3, 89);
        Ask ask32 = new Ask("594783c4e876c50660875e2c", "https://img.pictures-cdn.example/pizza_bacon.jpg", "https://img.pictures-cdn.example/embutidos.jpg", fecha, 15, 23);
        Ask ask33 = new Ask("594783c72d2a6c7660937c52", "https://img.pictures-cdn.example/florblanca.jpg", "https://img.pictures-cdn.example/rosa1.jpg", fecha, 92, 75);
        // A second zero, as in ask3, this time for a different pair of images.
        Ask ask34 = new Ask("594783c4853e6e07e87ee8e4", "https://img.pictures-cdn.example/chocolate1.jpg", "https://img.pictures-cdn.example/crepes_frutas.jpg", fecha, 15, 0);
        Ask ask35 = new Ask("594783c54de6f8143c7a7bea", "https://img.pictures-cdn.example/eminem.jpg", "https://img.pictures-cdn.example/michael_jackson.jpg", fecha,84, 55);
        Ask ask36 = new Ask("594783c52d790ff10fd76588", "https://img.pictures-cdn.example/yuya.jpg", "https://img.pictures-cdn.example/rihanna.jpg", fecha,61, 72);
        Ask ask37 = new Ask("594783c4c277540112d6818b", "https://img.pictures-cdn.example/crepes_frutas.jpg", "https://img.pictures-cdn.example/fresas_kiwis.jpg", fecha,42, 6);
        Ask ask38 = new Ask("594783c53606d35cf5aa14d8", "https://img.pictures-cdn.example/katy_perry.jpg", "https://img.pictures-cdn.example/bruno_mars.jpg", fecha,68, 59);
        Ask ask39 = new Ask("594783c610617b53d9625984", "https://img.pictures-cdn.example/pansandcompany.jpg", "https://img.pictures-cdn.example/telepizza.jpg", fecha,96, 47);
        Ask ask40 = new Ask("594783c4911b9d1f0e59cc07", "https://img.pictures-cdn.example/zpu.jpg", "https://img.pictures-cdn.example/porta.jpg", fecha,80, 10);
        Ask ask41 = new Ask("594783c66176b70d9cb9d4aa", "https://img.pictures-cdn.example/anemonarosa.jpg", "https://img.pictures-cdn.example/peonia.jpg", fecha,39, 44);
        Ask ask42 = new Ask("594783c61db8c14db1d97d47", "https://img.pictures-cdn.example/modelo2.jpg", "https://img.pictures-cdn.example/modelo3.jpg", fecha,96, 82);
        Ask ask43 = new Ask("594783c6b747d8a2233f912f", "https://img.pictures-cdn.example/mcdonalds1.jpg", "https://img.pictures-cdn.example/telepizza.jpg", fecha,15, 8);
        Ask ask44 = new Ask("594783c5bc5b1bc4af3ee700", "https://img.pictures-cdn.example/madonna.jpg", "https://img.pictures-cdn.example/eminem.jpg", fecha,80, 89);
        Ask ask45 = new Ask("594783c362c279b2c76d4d79", "https://img.pictures-cdn.example/porta.jpg", "https://img.pictures-cdn.example/eminem.jpg", fecha,77, 25);
        Ask ask46 = new Ask("594783c5106a6e39e804f84f", "https://img.pictures-cdn.example/madonna.jpg", "https://img.pictures-cdn.example/shakira.jpg", fecha,17, 18);
        // ask47 and ask68 use the same two URLs in the same order but have different ids and
        // different integers (58 and 6 against 49 and 83). So the image pair does not identify an
        // ask here; only the id string does.
        Ask ask47 = new Ask("594783c5aefb8cb7cc45a127", "https://img.pictures-cdn.example/elrubius1.jpg", "https://img.pictures-cdn.example/yuya.jpg", fecha,58, 6);
        Ask ask48 = new Ask("594783c442595a8c138a564a", "https://img.pictures-cdn.example/crepes_frutas.jpg", "https://img.pictures-cdn.example/helado_cereza.jpg", fecha,42, 98);
        Ask ask49 = new Ask("594783c6a3e02f3a3b92aa23", "https://img.pictures-cdn.example/modelo1.jpg", "https://img.pictures-cdn.example/modelo2.jpg", fecha,83, 59);
        Ask ask50 = new Ask("594783c74241123721ed7d97", "https://img.pictures-cdn.example/peonia.jpg", "https://img.pictures-cdn.example/rosa1.jpg", fecha, 63, 96);
        // Both integers are equal (55 and 55); ask58 has the same pattern with 30 and 30.
        Ask ask51 = new Ask("594783c52df451db11626abe", "https://img.pictures-cdn.example/sandwich1.jpg", "https://img.pictures-cdn.example/patatas_fritas.jpg", fecha,55, 55);
        Ask ask52 = new Ask("594783c52531eca62e00cf76", "https://img.pictures-cdn.example/shakira.jpg", "https://img.pictures-cdn.example/yuya.jpg", fecha,26, 69);
        Ask ask53 = new Ask("594783c602f7d4b1af9e5d5a", "https://img.pictures-cdn.example/modelo1.jpg", "https://img.pictures-cdn.example/modelo3.jpg", fecha,47, 92);
        Ask ask54 = new Ask("594783c4d0615e62f7caf73e", "https://img.pictures-cdn.example/embutidos.jpg", "https://img.pictures-cdn.example/tarta_chocolates2.jpg", fecha,34, 76);
        Ask ask55 = new Ask("594783c4e96665dd6f35e53e", "https://img.pictures-cdn.example/ensalada1.jpg", "https://img.pictures-cdn.example/helados_chocolate.jpg", fecha,37, 48);
        Ask ask56 = new Ask("594783c659ea73c96ce19d23", "https://img.pictures-cdn.example/modelo3.jpg", "https://img.pictures-cdn.example/modelo5.jpg", fecha,97, 11);
        Ask ask57 = new Ask("594783c40bf208af1ad14256", "https://img.pictures-cdn.example/crepes_frutas.jpg", "https://img.pictures-cdn.example/gofre1.jpg", fecha,21, 76);
        Ask ask58 = new Ask("594783c3a66f259a5b6fcc06", "https://img.pictures-cdn.example/nach.jpg", "https://img.pictures-cdn.example/porta.jpg", fecha,30, 30);
        Ask ask59 = new Ask("594783c51080fe1342e81b21", "https://img.pictures-cdn.example/shakira.jpg", "https://img.pictures-cdn.example/bruno_mars.jpg", fecha,31, 78);
        Ask ask60 = new Ask("594783c4bb9d7547333f471b", "https://img.pictures-cdn.example/chocolate1.jpg", "https://img.pictures-cdn.example/gofre1.jpg", fecha,67, 93);
        Ask ask61 = new Ask("594783c4dfc3b26074aca992", "https://img.pictures-cdn.example/helado_fresa.jpg", "https://img.pictures-cdn.example/helado_turron.jpg", fecha,11, 47);
        Ask ask62 = new Ask("594783c3897e187681990a75", "https://img.pictures-cdn.example/eminem.jpg", "https://img.pictures-cdn.example/porta.jpg", fecha,79, 9);
        Ask ask63 = new Ask("594783c4c8beaa3153bc8a7f", "https://img.pictures-cdn.example/chocolate1.jpg", "https://img.pictures-cdn.example/fresas_kiwis.jpg", fecha,60, 9);
        Ask ask64 = new Ask("594783c5402497a66a548c06", "https://img.pictures-cdn.example/katy_perry.jpg", "https://img.pictures-cdn.example/michael_jackson.jpg", fecha,5, 86);
        Ask ask65 = new Ask("594783c5e56d24e612c7869b", "https://img.pictures-cdn.example/shakira.jpg", "https://img.pictures-cdn.example/rihanna.jpg", fecha,17, 87);
        Ask ask66 = new Ask("594783c40754fc3b89cfbc0d", "https://img.pictures-cdn.example/helado_fresa.jpg", "https://img.pictures-cdn.example/panal_miel.jpg", fecha,90, 96);
        Ask ask67 = new Ask("594783c687d4b6ee9602844c", "https://img.pictures-cdn.example/modelo2.jpg", "https://img.pictures-cdn.example/modelo4.jpg", fecha,33, 56);
        Ask ask68 = new Ask("594783c5c9f3b2812d5eb8cb", "https://img.pictures-cdn.example/elrubius1.jpg", "https://img.pictures-cdn.example/yuya.jpg", fecha,49, 83);
        Ask ask69 = new Ask("594783c5776ff8f56e25c6b3", "https://img.pictures-cdn.example/captainsparklez.jpg", "https://img.pictures-cdn.example/yuya.jpg", fecha,94, 91);
        Ask ask70 = new Ask("594783c5e55e391202760f84", "https://img.pictures-cdn.example/bruno_mars.jpg", "https://img.pictures-cdn.example/michael_jackson.jpg", fecha,62, 46);
        Ask ask71 = new Ask("594783c6742c30b8ead64441", "https://img.pictures-cdn.example/burguer_king1.jpg", "https://img.pictures-cdn.example/mcdonalds1.jpg", fecha,17, 71);
        Ask ask72 = new Ask("594783c4a647e18172e15f24", "https://img.pictures-cdn.example/pizza_bacon.jpg", "https://img.pictures-cdn.example/comida_china1.jpg", fecha,13, 89);
        Ask ask73 = new Ask("594783c6222c478b33f5d907", "https://img.pictures-cdn.example/burguer_king1.jpg", "https://img.pictures-cdn.example/telepizza.jpg", fecha,58, 86);
        Ask ask74 = new Ask("594783c4211a8bbea6f71c7d", "https://img.pictures-cdn.example/chocolate1.jpg", "https://img.pictures-cdn.example/tarta_chocolates.jpg", fecha,49, 57);
        Ask ask75 = new Ask("594783c5c93b9b99629d36e5", "https://img.pictures-cdn.example/bruno_mars.jpg", "https://img.pictures-cdn.example/rihanna.jpg", fecha,47, 27);
        Ask ask76 = new Ask("594783c6a11a3741f43f27b9", "https://img.pictures-cdn.example/katy_perry.jpg", "https://img.pictures-cdn.example/taylor_swift.jpg", fecha,16, 35);
        Ask ask77 = new Ask("594783c49e3d75b3d2deb949", "https://img.pictures-cdn.example/eminem.jpg", "https://img.pictures-cdn.example/zpu.jpg", fecha,76, 77);
        Ask ask78 = new Ask("594783c45a7109c4c61fc6f0", "https://img.pictures-cdn.example/helado_fresa.jpg", "https://img.pictures-cdn.example/yogurt_nueces.jpg", fecha,71, 53);
        Ask ask79 = new Ask("594783c4bc7121ce01bedc7a", "https://img.pictures-cdn.example/zpu.jpg", "https://img.pictures-cdn.example/nach.jpg", fecha,60, 12);
        Ask ask80 = new Ask("594783c5a8f349135533caee", "https://img.pictures-cdn.example/katy_perry.jpg", "https://img.pictures-cdn.example/eminem.jpg", fecha,93, 62);
        Ask ask81 = new Ask("594783c66834994545da52b5", "https://img.pictures-cdn.example/anemonarosa.jpg", "https://img.pictures-cdn.example/margarita1.jpg", fecha,78, 83);
        // Last ask built. Each of the 82 variables is created once and saved once below; a new ask
        // needs both a constructor line here and a matching save call, or the object is built and
        // then dropped without being stored.
        Ask ask82 = new Ask("594783c6c7b0ae7e6cbe1e17", "https://img.pictures-cdn.example/anemonarosa.jpg", "https://img.pictures-cdn.example/rosa1.jpg", fecha,57, 49);


        // Saves follow the variable numbers from ask1 to ask82, one call per ask, which also sets
        // the order the rows are written in. A failure partway leaves the earlier asks written and
        // the later ones unwritten.
        AskDb.save(db,ask1);
        AskDb.save(db,ask2);
        AskDb.save(db,ask3);
        AskDb.save(db,ask4);
        AskDb.save(db,ask5);
        AskDb.save(db,ask6);
        AskDb.save(db,ask7);
        AskDb.save(db,ask8);
        AskDb.save(db,ask9);
        AskDb.save(db,ask10);
        AskDb.save(db,ask11);
        AskDb.save(db,ask12);
        AskDb.save(db,ask13);
        AskDb.save(db,ask14);
        AskDb.save(db,ask15);
        AskDb.save(db,ask16);
        AskDb.save(db,ask17);
        AskDb.save(db,ask18);
        AskDb.save(db,ask19);
        AskDb.save(db,ask20);
        AskDb.save(db,ask21);
        AskDb.save(db,ask22);
        AskDb.save(db,ask23);
        AskDb.save(db,ask24);
        // Every call passes the same db handle, so all 82 writes go to the one database the caller
        // supplied.
        AskDb.save(db,ask25);
        AskDb.save(db,ask26);
        AskDb.save(db,ask27);
        AskDb.save(db,ask28);
        AskDb.save(db,ask29);
        AskDb.save(db,ask30);
        AskDb.save(db,ask31);
        AskDb.save(db,ask32);
        AskDb.save(db,ask33);
        AskDb.save(db,ask34);
        AskDb.save(db,ask35);
        AskDb.save(db,ask36);
        AskDb.save(db,ask37);
        AskDb.save(db,ask38);
        AskDb.save(db,ask39);
        AskDb.save(db,ask40);
        AskDb.save(db,ask41);
        AskDb.save(db,ask42);
        AskDb.save(db,ask43);
        AskDb.save(db,ask44);
        AskDb.save(db,ask45);
        AskDb.save(db,ask46);
        AskDb.save(db,ask47);
        AskDb.save(db,ask48);
        AskDb.save(db,ask49);
        AskDb.save(db,ask50);
        AskDb.save(db,ask51);
        AskDb.save(db,ask52);
        AskDb.save(db,ask53);
        AskDb.save(db,ask54);
        AskDb.save(db,ask55);
        AskDb.save(db,ask56);
        AskDb.save(db,ask57);
        AskDb.save(db,ask58);
        AskDb.save(db,ask59);
        AskDb.save(db,ask60);
        AskDb.save(db,ask61);
        AskDb.save(db,ask62);
        AskDb.save(db,ask63);
        AskDb.save(db,ask64);
        AskDb.save(db,ask65);
        AskDb.save(db,ask66);
        AskDb.save(db,ask67);
        AskDb.save(db,ask68);
        AskDb.save(db,ask69);
        AskDb.save(db,ask70);
        AskDb.save(db,ask71);
        AskDb.save(db,ask72);
        AskDb.save(db,ask73);
        AskDb.save(db,ask74);
        AskDb.save(db,ask75);
        AskDb.save(db,ask76);
        AskDb.save(db,ask77);
        AskDb.save(db,ask78);
        AskDb.save(db,ask79);
        AskDb.save(db,ask80);
        AskDb.save(db,ask81);
        // Final save. Once it returns, all 82 asks have been passed to AskDb.save, and the method
        // ends without a return value or any cleanup of db.
        AskDb.save(db,ask82);


    }


}
