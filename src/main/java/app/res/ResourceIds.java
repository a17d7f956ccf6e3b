/*
 * Holds fixed integer attribute ids, grouped into int arrays, plus int constants that give the
 * position of single ids inside those arrays. A caller reads one id by indexing an array with a
 * position constant whose name starts with that array's name, as in
 * attrIds01010095[attrIds01010095Index14], which yields 2130969332. The class has only static
 * fields and no methods; each array is created once, when the class initializes. The ids fall into
 * two numeric ranges, one near 16.8 million and one above 2.13 billion. Every non-empty array
 * lists its ids in strictly ascending order, so Arrays.binarySearch works on them, and inserting
 * an id by value shifts every later position and its constant.
 */
package app.res;

/**
 * Resource identifier accessor class.
 */
public abstract class ResourceIds
{
  // Positions of single attributes within the attribute id arrays below.
  public static final int attrIds01010034To7f040315Index12 = 12;
  /**
   * Selects position 1 of the two-entry attrIds7f04018e, its last element, 2130969057. Like every
   * position constant here, it is a compile-time constant, so Java copies its value into each
   * class that reads it, and a changed value reaches those classes only after they are recompiled.
   */
  public static final int attrIds7f04018eIndex1 = 1;
  /**
   * The value of each position constant equals the number after Index in its name, and the text
   * before Index names the array it indexes; here that is attrIds010101b7, whose ten entries have
   * constants for positions 0 through 9.
   */
  public static final int attrIds010101b7Index0 = 0;
  /**
   * Position 8 of the sixteen-entry attrIds01010095 holds 16843107; because the array is sorted,
   * positions 0 to 11 hold the smaller-range ids and positions 12 to 15 the larger ones.
   */
  public static final int attrIds01010095Index8 = 8;
  /**
   * attrIds0101000eTo7f0402d2 has 62 entries, so its valid positions are 0 to 61; position 44
   * reads 2130969134. Constants for one array are spread through this list, not kept together, so
   * search by prefix before changing one.
   */
  public static final int attrIds0101000eTo7f0402d2Index44 = 44;
  public static final int attrIds01010034To7f040315Index13 = 13;
  public static final int attrIds010101b7Index1 = 1;
  public static final int attrIds01010095Index9 = 9;
  public static final int attrIds0101000eTo7f0402d2Index45 = 45;
  public static final int attrIds01010034To7f040315Index14 = 14;
  public static final int attrIds010101b7Index2 = 2;
  public static final int attrIds01010095Index10 = 10;
  public static final int attrIds0101000eTo7f0402d2Index46 = 46;
  /**
   * checkableAttrIds has seven entries, and its constants cover positions 0 to 6, one each; for
   * example, checkableAttrIdsIndex3 reads 2130968935.
   */
  public static final int checkableAttrIdsIndex0 = 0;
  public static final int attrIds01010034To7f040315Index15 = 15;
  public static final int attrIds010101b7Index3 = 3;
  /**
   * attrIds0101011f has eight entries, with constants for positions 0 to 7; position 0 holds
   * 16843039, its only smaller-range id, so every other position reads an id of 2130968608 or
   * more.
   */
  public static final int attrIds0101011fIndex0 = 0;
  public static final int attrIds01010095Index12 = 12;
  public static final int attrIds0101000eTo7f0402d2Index47 = 47;
  public static final int checkableAttrIdsIndex1 = 1;
  public static final int attrIds01010034To7f040315Index16 = 16;
  public static final int attrIds01010109Index0 = 0;
  public static final int attrIds010101b7Index4 = 4;
  public static final int attrIds0101011fIndex1 = 1;
  public static final int attrIds01010095Index14 = 14;
  public static final int attrIds0101000eTo7f0402d2Index48 = 48;
  public static final int checkableAttrIdsIndex2 = 2;
  public static final int attrIds01010034To7f040315Index17 = 17;
  public static final int attrIds01010109Index1 = 1;
  public static final int attrIds010101b7Index5 = 5;
  public static final int attrIds0101011fIndex2 = 2;
  public static final int attrIds0101000eTo7f0402d2Index49 = 49;
  public static final int checkableAttrIdsIndex3 = 3;
  public static final int attrIds01010034To7f040315Index18 = 18;
  public static final int attrIds01010109Index2 = 2;
  public static final int attrIds010101b7Index6 = 6;
  public static final int attrIds0101011fIndex3 = 3;
  /**
   * attrIds7f040311 holds a single id, 2130969361, so 0 is its only valid position; any larger
   * index throws ArrayIndexOutOfBoundsException.
   */
  public static final int attrIds7f040311Index0 = 0;
  public static final int attrIds0101000eTo7f0402d2Index50 = 50;
  public static final int checkableAttrIdsIndex4 = 4;
  public static final int attrIds01010034To7f040315Index19 = 19;
  public static final int attrIds010101b7Index7 = 7;
  public static final int attrIds0101011fIndex4 = 4;
  public static final int attrIds0101000eTo7f0402d2Index51 = 51;
  public static final int checkableAttrIdsIndex5 = 5;
  public static final int attrIds01010034To7f040315Index20 = 20;
  public static final int attrIds010101b7Index8 = 8;
  public static final int attrIds0101011fIndex5 = 5;
  /**
   * Position 0 of attrIds0101000eTo7f0402d2 reads 16842766; positions 0 to 2 hold its three
   * smaller-range ids, and position 3 onward holds the larger ones, starting with 2130968671.
   */
  public static final int attrIds0101000eTo7f0402d2Index0 = 0;
  public static final int attrIds0101000eTo7f0402d2Index54 = 54;
  public static final int checkableAttrIdsIndex6 = 6;
  public static final int attrIds01010034To7f040315Index21 = 21;
  public static final int attrIds010101b7Index9 = 9;
  public static final int attrIds0101011fIndex6 = 6;
  public static final int attrIds0101000eTo7f0402d2Index1 = 1;
  public static final int attrIds0101000eTo7f0402d2Index55 = 55;
  public static final int attrIds01010034To7f040315Index22 = 22;
  public static final int attrIds0101011fIndex7 = 7;
  public static final int attrIds0101000eTo7f0402d2Index2 = 2;
  public static final int attrIds0101000eTo7f0402d2Index56 = 56;
  public static final int attrIds01010034To7f040315Index23 = 23;
  public static final int attrIds0101000eTo7f0402d2Index3 = 3;
  public static final int attrIds0101000eTo7f0402d2Index57 = 57;
  /**
   * compoundAttrIds has twelve entries, covered by constants 0 to 11. A position only has meaning
   * within its own array: compoundAttrIdsIndex1 reads 2130968852, but that same id sits at
   * position 1 of switchAttrIds, position 3 of iconAttrIds and position 9 of
   * attrIds010100d4To7f0402c9, so a constant from one array gives the wrong id when applied to
   * another.
   */
  public static final int compoundAttrIdsIndex0 = 0;
  public static final int attrIds01010034To7f040315Index24 = 24;
  /**
   * attrIds7f040077To7f040347 and otherAttrIds7f040077To7f040347 hold the same two ids in the same
   * order, so the constants of either read 2130968695 at position 0 and 2130969415 at position 1
   * from both arrays.
   */
  public static final int attrIds7f040077To7f040347Index0 = 0;
  public static final int attrIds0101000eTo7f0402d2Index4 = 4;
  public static final int attrIds0101000eTo7f0402d2Index58 = 58;
  public static final int compoundAttrIdsIndex1 = 1;
  public static final int attrIds01010034To7f040315Index25 = 25;
  public static final int attrIds7f040077To7f040347Index1 = 1;
  public static final int attrIds0101000eTo7f0402d2Index5 = 5;
  public static final int attrIds0101000eTo7f0402d2Index59 = 59;
  public static final int compoundAttrIdsIndex2 = 2;
  public static final int attrIds01010034To7f040315Index26 = 26;
  /**
   * attrIds7f04003b has four entries, positions 0 to 3, holding the consecutive ids 2130968635 to
   * 2130968638, so position n reads 2130968635 plus n.
   */
  public static final int attrIds7f04003bIndex0 = 0;
  public static final int attrIds0101000eTo7f0402d2Index6 = 6;
  public static final int attrIds0101000eTo7f0402d2Index60 = 60;
  public static final int compoundAttrIdsIndex3 = 3;
  public static final int attrIds01010034To7f040315Index27 = 27;
  public static final int attrIds7f04003bIndex1 = 1;
  public static final int otherAttrIds7f040077To7f040347Index0 = 0;
  public static final int attrIds0101000eTo7f0402d2Index7 = 7;
  public static final int attrIds0101000eTo7f0402d2Index61 = 61;
  public static final int compoundAttrIdsIndex4 = 4;
  public static final int attrIds01010034To7f040315Index28 = 28;
  public static final int attrIds7f04003bIndex2 = 2;
  public static final int otherAttrIds7f040077To7f040347Index1 = 1;
  public static final int attrIds0101000eTo7f0402d2Index8 = 8;
  public static final int compoundAttrIdsIndex5 = 5;
  public static final int attrIds01010034To7f040315Index29 = 29;
  public static final int attrIds7f04003bIndex3 = 3;
  public static final int attrIds0101000eTo7f0402d2Index9 = 9;
  /**
   * attrIds01010034To7f040120 has three entries: position 0 reads 16842804, and positions 1 and 2
   * read 2130968863 and 2130968864.
   */
  public static final int attrIds01010034To7f040120Index0 = 0;
  public static final int compoundAttrIdsIndex6 = 6;
  public static final int attrIds01010034To7f040315Index30 = 30;
  /**
   * attrIds7f040282To7f040285 has two entries, 2130969218 at position 0 and 2130969221 at position
   * 1; the same pair opens attrIds7f040282To7f0402c9.
   */
  public static final int attrIds7f040282To7f040285Index0 = 0;
  /**
   * attrIds7f0402da has 25 entries, with constants 0 to 24. Positions are not offsets from the
   * first id: positions 0 to 21 read 2130969306 plus the position, but position 22 reads
   * 2130969329, because 2130969328 is not in the array.
   */
  public static final int attrIds7f0402daIndex0 = 0;
  public static final int attrIds0101000eTo7f0402d2Index10 = 10;
  public static final int attrIds01010034To7f040120Index1 = 1;
  public static final int compoundAttrIdsIndex7 = 7;
  public static final int attrIds01010034To7f040315Index31 = 31;
  public static final int attrIds7f040282To7f040285Index1 = 1;
  public static final int attrIds7f0402daIndex1 = 1;
  public static final int attrIds0101000eTo7f0402d2Index11 = 11;
  public static final int attrIds01010034To7f040120Index2 = 2;
  public static final int compoundAttrIdsIndex8 = 8;
  public static final int attrIds01010034To7f040315Index32 = 32;
  /**
   * attrIds01010220 holds only 16843296, so position 0 is its only valid index; the same id
   * appears at position 2 of attrIds010100da.
   */
  public static final int attrIds01010220Index0 = 0;
  public static final int attrIds7f0402daIndex2 = 2;
  public static final int attrIds0101000eTo7f0402d2Index12 = 12;
  public static final int compoundAttrIdsIndex9 = 9;
  public static final int attrIds01010034To7f040315Index33 = 33;
  /**
   * attrIds0101057f holds 16844159 and 2130969056. attrIds01010034To7f0401e0 holds the same two
   * ids at positions 1 and 2, after 16842804, so for the same id the two arrays' constants differ
   * by one.
   */
  public static final int attrIds0101057fIndex0 = 0;
  public static final int attrIds7f0402daIndex3 = 3;
  public static final int attrIds0101000eTo7f0402d2Index13 = 13;
  public static final int compoundAttrIdsIndex10 = 10;
  public static final int attrIds01010034To7f040315Index34 = 34;
  /**
   * attrIds010100d4To7f0402c9 has 21 entries, valid positions 0 to 20; position 0 reads 16842964,
   * and positions 1 to 4 read the consecutive ids 16843191 to 16843194.
   */
  public static final int attrIds010100d4To7f0402c9Index0 = 0;
  public static final int attrIds0101057fIndex1 = 1;
  public static final int attrIds7f0402daIndex4 = 4;
  public static final int attrIds0101000eTo7f0402d2Index14 = 14;
  public static final int compoundAttrIdsIndex11 = 11;
  public static final int attrIds01010034To7f040315Index35 = 35;
  public static final int attrIds010100d4To7f0402c9Index1 = 1;
  public static final int attrIds7f0402daIndex5 = 5;
  public static final int attrIds0101000eTo7f0402d2Index15 = 15;
  public static final int attrIds01010034To7f040315Index36 = 36;
  public static final int attrIds010100d4To7f0402c9Index2 = 2;
  public static final int attrIds01010034To7f0401e0Index0 = 0;
  public static final int attrIds7f0402daIndex6 = 6;
  public static final int attrIds0101000eTo7f0402d2Index16 = 16;
  /**
   * windowAttrIds has thirteen entries, valid positions 0 to 12; position 0 reads 16843840, its
   * only smaller-range id, and position 1 reads 2130968642.
   */
  public static final int windowAttrIdsIndex0 = 0;
  public static final int attrIds01010034To7f040315Index38 = 38;
  public static final int attrIds010100d4To7f0402c9Index3 = 3;
  public static final int attrIds01010034To7f0401e0Index1 = 1;
  public static final int attrIds7f0402daIndex7 = 7;
  public static final int attrIds0101000eTo7f0402d2Index17 = 17;
  public static final int windowAttrIdsIndex1 = 1;
  public static final int attrIds01010034To7f040315Index39 = 39;
  public static final int attrIds010100d4To7f0402c9Index4 = 4;
  public static final int attrIds01010034To7f0401e0Index2 = 2;
  public static final int attrIds7f0402daIndex8 = 8;
  public static final int attrIds0101000eTo7f0402d2Index18 = 18;
  public static final int windowAttrIdsIndex2 = 2;
  /**
   * Selects the last valid position of the 41-entry attrIds01010034To7f040315, which reads
   * 2130969365; index 41 would throw ArrayIndexOutOfBoundsException.
   */
  public static final int attrIds01010034To7f040315Index40 = 40;
  public static final int attrIds010100d4To7f0402c9Index5 = 5;
  public static final int attrIds7f0402daIndex9 = 9;
  public static final int attrIds0101000eTo7f0402d2Index19 = 19;
  public static final int windowAttrIdsIndex3 = 3;
  public static final int attrIds010100d4To7f0402c9Index6 = 6;
  public static final int attrIds7f0402daIndex10 = 10;
  public static final int attrIds0101000eTo7f0402d2Index20 = 20;
  public static final int windowAttrIdsIndex4 = 4;
  /**
   * attrIds7f04008d has seven entries, with constants 0 to 6; position 0 reads 2130968717, and
   * position 6 reads 2130969241, which is also the last entry of the three-entry attrIds7f04008c.
   */
  public static final int attrIds7f04008dIndex0 = 0;
  public static final int attrIds010100d4To7f0402c9Index7 = 7;
  public static final int attrIds7f0402daIndex11 = 11;
  public static final int attrIds0101000eTo7f0402d2Index21 = 21;
  public static final int windowAttrIdsIndex5 = 5;
  public static final int attrIds7f04008dIndex1 = 1;
  public static final int attrIds010100d4To7f0402c9Index8 = 8;
  public static final int attrIds7f0402daIndex12 = 12;
  public static final int attrIds0101000eTo7f0402d2Index22 = 22;
  public static final int windowAttrIdsIndex6 = 6;
  public static final int attrIds7f04008dIndex2 = 2;
  public static final int attrIds010100d4To7f0402c9Index9 = 9;
  public static final int attrIds7f0402daIndex13 = 13;
  public static final int attrIds0101000eTo7f0402d2Index23 = 23;
  public static final int windowAttrIdsIndex7 = 7;
  public static final int attrIds7f04008dIndex3 = 3;
  public static final int attrIds010100d4To7f0402c9Index10 = 10;
  public static final int attrIds7f0402daIndex14 = 14;
  public static final int attrIds0101000eTo7f0402d2Index24 = 24;
  public static final int windowAttrIdsIndex8 = 8;
  public static final int attrIds7f04008dIndex4 = 4;
  public static final int attrIds010100d4To7f0402c9Index11 = 11;
  public static final int attrIds7f0402daIndex15 = 15;
  public static final int attrIds0101000eTo7f0402d2Index25 = 25;
  public static final int windowAttrIdsIndex9 = 9;
  public static final int attrIds7f04008dIndex5 = 5;
  public static final int attrIds010100d4To7f0402c9Index12 = 12;
  public static final int attrIds7f0402daIndex16 = 16;
  public static final int attrIds0101000eTo7f0402d2Index26 = 26;
  public static final int windowAttrIdsIndex10 = 10;
  public static final int attrIds7f04008dIndex6 = 6;
  public static final int attrIds010100d4To7f0402c9Index13 = 13;
  public static final int attrIds7f0402daIndex17 = 17;
  public static final int attrIds0101000eTo7f0402d2Index27 = 27;
  public static final int windowAttrIdsIndex11 = 11;
  public static final int attrIds010100d4To7f0402c9Index14 = 14;
  public static final int attrIds7f0402daIndex18 = 18;
  public static final int attrIds0101000eTo7f0402d2Index28 = 28;
  /**
   * iconAttrIds has eight entries, with constants 0 to 7; positions 0 to 2 read the smaller-range
   * ids 16842964, 16843919 and 16844096.
   */
  public static final int iconAttrIdsIndex0 = 0;
  public static final int attrIds010100d4To7f0402c9Index15 = 15;
  public static final int attrIds7f0402daIndex19 = 19;
  public static final int attrIds0101000eTo7f0402d2Index29 = 29;
  public static final int iconAttrIdsIndex1 = 1;
  public static final int attrIds010100d4To7f0402c9Index16 = 16;
  /**
   * attrIds7f040055 holds only 2130968661, so position 0 is its sole valid index.
   */
  public static final int attrIds7f040055Index0 = 0;
  public static final int attrIds7f0402daIndex20 = 20;
  public static final int attrIds0101000eTo7f0402d2Index30 = 30;
  public static final int iconAttrIdsIndex2 = 2;
  public static final int attrIds010100d4To7f0402c9Index19 = 19;
  public static final int attrIds7f0402daIndex21 = 21;
  public static final int attrIds0101000eTo7f0402d2Index31 = 31;
  public static final int iconAttrIdsIndex3 = 3;
  /**
   * Position 0 of attrIds01010034To7f040315 reads 16842804, the same id that opens menuAttrIds,
   * cornerAttrIds, attrIds01010034To7f040120, attrIds01010034To7f0401e0 and
   * attrIds01010034To7f040042.
   */
  public static final int attrIds01010034To7f040315Index0 = 0;
  public static final int attrIds010100d4To7f0402c9Index20 = 20;
  public static final int attrIds7f0402daIndex22 = 22;
  public static final int attrIds0101000eTo7f0402d2Index32 = 32;
  public static final int iconAttrIdsIndex4 = 4;
  public static final int attrIds01010034To7f040315Index1 = 1;
  /**
   * attrIds7f0400e0 has ten entries, with constants 0 to 9; positions 0 to 4 read 2130968800 to
   * 2130968804, and position 5 reads 2130968806, since 2130968805 is not in the array.
   */
  public static final int attrIds7f0400e0Index0 = 0;
  public static final int attrIds7f0402daIndex23 = 23;
  public static final int attrIds0101000eTo7f0402d2Index33 = 33;
  public static final int iconAttrIdsIndex5 = 5;
  public static final int attrIds01010034To7f040315Index2 = 2;
  public static final int attrIds7f0400e0Index1 = 1;
  public static final int attrIds7f0402daIndex24 = 24;
  public static final int attrIds0101000eTo7f0402d2Index34 = 34;
  public static final int iconAttrIdsIndex6 = 6;
  public static final int attrIds01010034To7f040315Index3 = 3;
  /**
   * attrIds0101020d has nine entries, and its constants here run from 1 to 8; position 1 reads
   * 2130968820, the first id after the smaller-range 16843277 at position 0.
   */
  public static final int attrIds0101020dIndex1 = 1;
  public static final int attrIds7f0400e0Index2 = 2;
  public static final int attrIds0101000eTo7f0402d2Index35 = 35;
  public static final int iconAttrIdsIndex7 = 7;
  public static final int attrIds01010034To7f040315Index4 = 4;
  public static final int attrIds0101020dIndex2 = 2;
  public static final int attrIds7f0400e0Index3 = 3;
  /**
   * Position 0 of attrIds01010095 reads 16842901, its smallest id; position 15 reads its largest,
   * 2130969363.
   */
  public static final int attrIds01010095Index0 = 0;
  public static final int attrIds0101000eTo7f0402d2Index36 = 36;
  public static final int attrIds01010034To7f040315Index5 = 5;
  /**
   * Both attrIds7f04004eTo7f04004fIndex0 and attrIds7f04004eIndex0 read 2130968654, because
   * attrIds7f04004e holds only the first id of the two-entry attrIds7f04004eTo7f04004f.
   */
  public static final int attrIds7f04004eTo7f04004fIndex0 = 0;
  public static final int attrIds0101020dIndex3 = 3;
  public static final int attrIds7f0400e0Index4 = 4;
  public static final int attrIds01010095Index1 = 1;
  public static final int attrIds0101000eTo7f0402d2Index37 = 37;
  public static final int attrIds01010034To7f040315Index6 = 6;
  public static final int attrIds7f04004eTo7f04004fIndex1 = 1;
  public static final int attrIds0101020dIndex4 = 4;
  public static final int attrIds7f0400e0Index5 = 5;
  public static final int attrIds01010095Index2 = 2;
  public static final int attrIds0101000eTo7f0402d2Index38 = 38;
  /**
   * shapeAttrIds has two entries, 2130969047 at position 0 and 2130969048 at position 1.
   */
  public static final int shapeAttrIdsIndex0 = 0;
  public static final int attrIds01010034To7f040315Index7 = 7;
  public static final int attrIds0101020dIndex5 = 5;
  public static final int attrIds7f0400e0Index6 = 6;
  public static final int attrIds01010095Index3 = 3;
  public static final int attrIds0101000eTo7f0402d2Index39 = 39;
  public static final int shapeAttrIdsIndex1 = 1;
  public static final int attrIds01010034To7f040315Index8 = 8;
  public static final int attrIds0101020dIndex6 = 6;
  public static final int attrIds7f0400e0Index7 = 7;
  public static final int attrIds01010095Index4 = 4;
  public static final int attrIds0101000eTo7f0402d2Index40 = 40;
  public static final int attrIds01010034To7f040315Index9 = 9;
  public static final int attrIds7f04004eIndex0 = 0;
  public static final int attrIds0101020dIndex7 = 7;
  public static final int attrIds7f0400e0Index8 = 8;
  public static final int attrIds01010095Index5 = 5;
  public static final int attrIds0101000eTo7f0402d2Index41 = 41;
  public static final int attrIds01010034To7f040315Index10 = 10;
  public static final int attrIds0101020dIndex8 = 8;
  public static final int attrIds7f0400e0Index9 = 9;
  public static final int attrIds01010095Index6 = 6;
  public static final int attrIds0101000eTo7f0402d2Index42 = 42;
  public static final int attrIds01010034To7f040315Index11 = 11;
  /**
   * Position 0 of attrIds7f04018e reads 2130968974; together with attrIds7f04018eIndex1, it covers
   * both entries of that array.
   */
  public static final int attrIds7f04018eIndex0 = 0;
  public static final int attrIds01010095Index7 = 7;
  public static final int attrIds0101000eTo7f0402d2Index43 = 43;

  // Attribute id arrays; unnamed sets are named after their first and, where needed, last id.
  public static final int[] attrSetIds = { 2130968633, 2130968640, 2130968641, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968818, 2130968832, 2130968833, 2130968852, 2130968919, 2130968925, 2130968933, 2130968934, 2130968937, 2130968950, 2130968965, 2130969073, 2130969116, 2130969161, 2130969169, 2130969170, 2130969292, 2130969295, 2130969384, 2130969394 };
  /**
   * final fixes only the array reference, not its elements, so any code can still overwrite an
   * entry, and every later reader then sees the new value. themeAttrIds holds 16842931, the id
   * that also opens attrIds010100b3To7f0401d5 and attrIds010100b3To01010181.
   */
  public static final int[] themeAttrIds = { 16842931 };
  /**
   * colorAttrIds holds 16843071, which is also position 0 of attrIds0101013f and position 3 of
   * attrIds01010034To7f040042.
   */
  public static final int[] colorAttrIds = { 16843071 };
  /**
   * Has length zero, so a loop over it runs no iterations and reading any index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] emptyAttrIds = {  };
  /**
   * toolbarAttrIds shares its first two ids, 2130968633 and 2130968640, with attrSetIds, but the
   * arrays differ from position 2 on, so their positions are not interchangeable past 1.
   */
  public static final int[] toolbarAttrIds = { 2130968633, 2130968640, 2130968752, 2130968919, 2130969295, 2130969394 };
  public static final int[] styleAttrIds = { 2130968873, 2130968953 };
  public static final int[] textAppearanceAttrIds = { 16842994, 2130968690, 2130968691, 2130969062, 2130969063, 2130969113, 2130969227, 2130969239 };
  /**
   * marginAttrIds and attrIds0101011c hold the same six ids in the same order, but each
   * initializer creates its own array object, so a write to one leaves the other unchanged and
   * comparing them with == gives false.
   */
  public static final int[] marginAttrIds = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] paddingAttrIds = { 16842960, 16843161 };
  /**
   * 16843161 is the first entry of dimensionAttrIds, the second entry of paddingAttrIds and the
   * only entry of attrIds01010199.
   */
  public static final int[] dimensionAttrIds = { 16843161, 16843849, 16843850, 16843851 };
  public static final int[] iconAttrIds = { 16842964, 16843919, 16844096, 2130968852, 2130968874, 2130969054, 2130969055, 2130969284 };
  public static final int[] spinnerAttrIds = { 2130969278, 2130969279, 2130969281, 2130969282 };
  public static final int[] shapeAttrIds = { 2130969047, 2130969048 };
  public static final int[] gradientAttrIds = { 16843033, 2130969270, 2130969382, 2130969383 };
  public static final int[] strokeAttrIds = { 16843074, 2130969378, 2130969379, 2130969380 };
  public static final int[] cornerAttrIds = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  public static final int[] menuAttrIds = { 16842804, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968837, 2130968838, 2130968839, 2130968840, 2130968842, 2130968843, 2130968844, 2130968845, 2130968897, 2130968901, 2130968909, 2130968986, 2130969056, 2130969332, 2130969363 };
  /**
   * layoutAttrIds is the longest array here; its first two entries are smaller-range ids, and the
   * rest rise from 2130968576 in ascending order.
   */
  public static final int[] layoutAttrIds = { 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968613, 2130968614, 2130968615, 2130968616, 2130968625, 2130968666, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968693, 2130968694, 2130968715, 2130968722, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968771, 2130968772, 2130968779, 2130968797, 2130968829, 2130968830, 2130968831, 2130968834, 2130968836, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968933, 2130968948, 2130969058, 2130969059, 2130969060, 2130969061, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969128, 2130969129, 2130969130, 2130969160, 2130969162, 2130969174, 2130969176, 2130969177, 2130969178, 2130969212, 2130969213, 2130969214, 2130969215, 2130969267, 2130969268, 2130969304, 2130969343, 2130969345, 2130969346, 2130969347, 2130969349, 2130969350, 2130969351, 2130969352, 2130969357, 2130969358, 2130969396, 2130969397, 2130969398, 2130969399, 2130969421, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432 };
  public static final int[] checkableAttrIds = { 2130968634, 2130968644, 2130968646, 2130968935, 2130969098, 2130969118, 2130969420 };
  /**
   * switchAttrIds has eleven entries, and its last three, at positions 8 to 10, are exactly the
   * entries of attrIds7f040222.
   */
  public static final int[] switchAttrIds = { 2130968642, 2130968852, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968926, 2130969122, 2130969124, 2130969125 };
  public static final int[] compoundAttrIds = { 2130968642, 2130968852, 2130968957, 2130968960, 2130968962, 2130968963, 2130968966, 2130968978, 2130968979, 2130968980, 2130968985, 2130969107 };
  public static final int[] windowAttrIds = { 16843840, 2130968642, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968662, 2130968663, 2130968664, 2130968914, 2130969218, 2130969221 };
  public static final int[] attrIds7f040029 = { 2130968617 };
  public static final int[] attrIds0101013f = { 16843071, 16843072, 2130968697, 2130968698, 2130968699, 2130968701, 2130968702, 2130968712, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795 };
  /**
   * attrIds01010034To7f040315 has 41 entries; its first six are smaller-range ids, ending with
   * 16843237 at position 5, so larger ids start at position 6 with 2130968718.
   */
  public static final int[] attrIds01010034To7f040315 = { 16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968718, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968738, 2130968739, 2130968740, 2130968742, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968865, 2130968924, 2130968938, 2130968942, 2130969188, 2130969218, 2130969221, 2130969225, 2130969360, 2130969365 };
  public static final int[] attrIds7f04008d = { 2130968717, 2130968734, 2130968735, 2130968736, 2130969217, 2130969240, 2130969241 };
  public static final int[] attrIds7f0400b3 = { 2130968755, 2130968756, 2130968796, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130969102, 2130969202, 2130969204, 2130969285, 2130969384, 2130969385, 2130969395 };
  public static final int[] attrIds7f0401a0 = { 2130968992, 2130968993 };
  public static final int[] attrIds010101a5To7f04002a = { 16843173, 16843551, 2130968618 };
  public static final int[] attrIds01010107 = { 16843015, 2130968688, 2130968695, 2130968696 };
  public static final int[] attrIds7f040196 = { 2130968982, 2130969283 };
  public static final int[] attrIds010100b3To7f0401d5 = { 16842931, 2130968989, 2130968990, 2130968991, 2130969035, 2130969044, 2130969045 };
  public static final int[] attrIds7f04002f = { 2130968623, 2130968624, 2130968647, 2130968757, 2130968841, 2130968913, 2130969266, 2130969368 };
  public static final int[] attrIds7f040114 = { 2130968852, 2130968882, 2130968924, 2130969225, 2130969237 };
  public static final int[] attrIds7f04004eTo7f04004f = { 2130968654, 2130968655 };
  public static final int[] attrIds0101000eTo7f040346 = { 16842766, 2130968642, 2130968643, 2130968665, 2130968852, 2130968865, 2130968889, 2130968890, 2130968924, 2130968936, 2130969101, 2130969168, 2130969188, 2130969218, 2130969221, 2130969225, 2130969414 };
  public static final int[] attrIds7f04004e = { 2130968654 };
  public static final int[] attrIds7f04018e = { 2130968974, 2130969057 };
  public static final int[] attrIds7f040146 = { 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907 };
  public static final int[] attrIds01010532 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968900, 2130968908, 2130968909, 2130968910, 2130969412 };
  public static final int[] attrIds01010109 = { 16843017, 16843264, 2130968911 };
  public static final int[] attrIds0101019d = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] attrIds010101a5To01010514 = { 16843173, 16844052 };
  public static final int[] attrIds7f040222 = { 2130969122, 2130969124, 2130969125 };
  public static final int[] attrIds010100afTo7f040288 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968833, 2130968835, 2130969106, 2130969224 };
  public static final int[] attrIds010100b3To01010181 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] attrIds010102ac = { 16843436, 16843437 };
  public static final int[] attrIds7f04003b = { 2130968635, 2130968636, 2130968637, 2130968638 };
  public static final int[] attrIds7f0401f3 = { 2130969075, 2130969076, 2130969077, 2130969078, 2130969079 };
  public static final int[] attrIds01010220 = { 16843296 };
  public static final int[] attrIds010100d4To7f0402c9 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968642, 2130968643, 2130968805, 2130968852, 2130968937, 2130968939, 2130968940, 2130968941, 2130968943, 2130968944, 2130969188, 2130969218, 2130969221, 2130969288, 2130969289 };
  public static final int[] attrIds7f04008c = { 2130968716, 2130969217, 2130969241 };
  public static final int[] attrIds0101020d = { 16843277, 2130968820, 2130968821, 2130968822, 2130968823, 2130969175, 2130969433, 2130969434, 2130969435 };
  public static final int[] attrIds010101b7 = { 16843191, 16843192, 16843193, 16843194, 2130968958, 2130968967, 2130968968, 2130968975, 2130968976, 2130968980 };
  public static final int[] attrIds010101e5 = { 16843237, 2130968700, 2130968718, 2130968720, 2130969188, 2130969218, 2130969221, 2130969280, 2130969288, 2130969289 };
  public static final int[] attrIds7f040077To7f040347 = { 2130968695, 2130969415 };
  public static final int[] otherAttrIds7f040077To7f040347 = { 2130968695, 2130969415 };
  public static final int[] attrIds7f040282To7f040285 = { 2130969218, 2130969221 };
  public static final int[] attrIds0101057f = { 16844159, 2130969056 };
  public static final int[] attrIds01010034To7f0401e0 = { 16842804, 16844159, 2130969056 };
  public static final int[] attrIds0101000eTo010101e0 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  /**
   * Holds 23 ids: thirteen smaller-range ones at positions 0 to 12 and ten larger ones at
   * positions 13 to 22.
   */
  public static final int[] attrIds01010002To7f040339 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968619, 2130968784, 2130968943, 2130968944, 2130969119, 2130969223, 2130969401 };
  public static final int[] attrIds010100ae = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969167, 2130969290 };
  public static final int[] attrIds010100d4To7f040213 = { 16842964, 16842973, 16843039, 2130968852, 2130968918, 2130968957, 2130968959, 2130968961, 2130968962, 2130968963, 2130968964, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968977, 2130968980, 2130969107 };
  public static final int[] attrIds01010176 = { 16843126, 16843465, 2130969120 };
  public static final int[] attrIds7f0402bd = { 2130969277 };
  public static final int[] attrIds7f04034b = { 2130969419 };
  public static final int[] attrIds7f040221 = { 2130969121, 2130969127 };
  public static final int[] attrIds010100c4To7f0402b7 = { 16842948, 16842987, 16842993, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968988, 2130969182, 2130969265, 2130969271 };
  public static final int[] attrIds7f04017a = { 2130968954 };
  public static final int[] attrIds7f040055 = { 2130968661 };
  public static final int[] attrIds010100da = { 16842970, 16843039, 16843296, 16843364, 2130968745, 2130968780, 2130968826, 2130968915, 2130968945, 2130968987, 2130969172, 2130969173, 2130969210, 2130969211, 2130969291, 2130969299, 2130969422 };
  public static final int[] attrIds7f0400e0 = { 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810 };
  /**
   * Begins with the two ids of attrIds7f040282To7f040285 at the same positions, so positions 0 and
   * 1 read alike in both arrays; positions 2 and 3 add 2130969288 and 2130969289.
   */
  public static final int[] attrIds7f040282To7f0402c9 = { 2130969218, 2130969221, 2130969288, 2130969289 };
  public static final int[] attrIds01010024 = { 16842788, 16843078, 16843486, 16843487, 2130968916, 2130968917, 2130968983, 2130968984, 2130969369, 2130969370, 2130969371, 2130969375, 2130969376, 2130969377, 2130969405, 2130969406, 2130969407, 2130969408 };
  public static final int[] attrIds7f0402ae = { 2130969262, 2130969263, 2130969264 };
  public static final int[] attrIds0101011f = { 16843039, 2130968608, 2130968620, 2130968639, 2130968642, 2130968643, 2130968852, 2130969096 };
  public static final int[] attrIds010100b2 = { 16842930, 16843126, 16843131, 16843362, 2130969161 };
  public static final int[] attrIds0101011c = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] attrIds01010199 = { 16843161 };
  public static final int[] attrIds01010124 = { 16843044, 16843045, 16843074, 2130969226, 2130969269, 2130969302, 2130969303, 2130969305, 2130969372, 2130969373, 2130969374, 2130969404, 2130969409, 2130969410 };
  public static final int[] attrIds7f040347 = { 2130969415 };
  public static final int[] attrIds01010002To0101014f = { 16842754, 16842994, 16843087 };
  public static final int[] attrIds7f0402da = { 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331 };
  /**
   * Sorting puts the twelve smaller-range ids at positions 0 to 11 and 2130968901, 2130968909,
   * 2130969332 and 2130969363 at positions 12 to 15; all four of these also appear in menuAttrIds.
   */
  public static final int[] attrIds01010095 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968901, 2130968909, 2130969332, 2130969363 };
  public static final int[] attrIds7f040311 = { 2130969361 };
  /**
   * Has 62 entries; 2130969218 and 2130969221 sit here at positions 52 and 53, while in
   * attrIds7f040282To7f040285 the same two ids are at positions 0 and 1.
   */
  public static final int[] attrIds0101000eTo7f0402d2 = { 16842766, 16842906, 16843088, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968920, 2130968921, 2130968922, 2130968923, 2130968929, 2130968930, 2130968931, 2130968932, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969152, 2130969153, 2130969154, 2130969164, 2130969165, 2130969166, 2130969218, 2130969221, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969296, 2130969297, 2130969298 };
  public static final int[] attrIds01010034To7f040120 = { 16842804, 2130968863, 2130968864 };
  /**
   * Has 30 entries, starting with the smaller-range ids 16842927 and 16843072, followed by larger
   * ids from 2130968689 upward.
   */
  public static final int[] attrIds010100afTo7f040331 = { 16842927, 16843072, 2130968689, 2130968753, 2130968754, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130969073, 2130969074, 2130969097, 2130969107, 2130969114, 2130969115, 2130969161, 2130969292, 2130969293, 2130969294, 2130969384, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393 };
  public static final int[] attrIds01010034To7f040042 = { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968642 };
  /**
   * Has five entries; its first, 16842752, is the smallest id in any array here.
   */
  public static final int[] attrIds01010000 = { 16842752, 16842970, 2130969123, 2130969126, 2130969366 };
  public static final int[] attrIds010100d4To7f040043 = { 16842964, 2130968642, 2130968643 };
  /**
   * Holds only 16842948, the id also found at position 1 of attrIds010100afTo7f040288 and position
   * 0 of attrIds010100c4To7f0402b7.
   */
  public static final int[] attrIds010100c4 = { 16842948 };
  /**
   * The last array declared: three smaller-range ids, with 16842960 at position 0, then the
   * consecutive ids 16842994 and 16842995.
   */
  public static final int[] attrIds010100d0 = { 16842960, 16842994, 16842995 };
}
