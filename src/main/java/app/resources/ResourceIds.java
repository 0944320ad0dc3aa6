/*
 * Holds two kinds of fixed tables: int constants that each name a position, and int arrays of
 * attribute ids that such positions select from. No logic runs here; a caller pairs a constant
 * with an array and reads array[index] itself. Each int constant is a compile-time constant whose
 * number is copied into every class that uses it, while the arrays are built once, when this class
 * is initialized. Positions and array contents must stay in step, because inserting, removing or
 * reordering an element changes which id every later position reaches.
 */
package app.resources;

// Attribute indices and the attribute id arrays they index into.
public final class ResourceIds {
    /**
     * Every ID_ field is a static final int set from a literal, so it is a compile-time constant.
     * The compiler writes the number straight into each caller, and reading it neither loads nor
     * initializes this class. A changed value reaches a caller only after that caller is
     * recompiled. A position is usable with an array only from 0 to length minus 1, so 15 needs an
     * array of at least 16 elements.
     */
    public static final int ID_A3 = 15;
    public static final int ID_A4 = 1;
    public static final int ID_A6 = 3;
    public static final int ID_A7 = 12;
    /**
     * At 66 this is the largest position named here, so it fits only an array with at least 67
     * elements. IDS_n7 has exactly 67, which makes 66 its last position, holding 2130969649. A
     * shorter array indexed with 66 throws ArrayIndexOutOfBoundsException, and nothing in this
     * class checks for that.
     */
    public static final int ID_A8 = 66;
    public static final int ID_B0 = 3;
    /**
     * Many constants share a value, for example ID_B1, ID_C2, ID_C8, ID_D0 and ID_D4 are all 0.
     * Repeats are allowed because a position means nothing until it is paired with an array. Two
     * names with equal values can reach different ids when each is used with its own array.
     */
    public static final int ID_B1 = 0;
    /**
     * ID_A3, ID_B3, ID_C3 and ID_D3 hold 15, 16, 19 and 20, so this run skips 17 and 18. A name
     * added for either gap has to take that exact number rather than the next free one, or it
     * would duplicate a neighbour's position.
     */
    public static final int ID_B3 = 16;
    public static final int ID_B4 = 2;
    public static final int ID_B6 = 4;
    /**
     * Capital letters with the suffix 7 count up one by one from ID_A7 = 12 to ID_Z7 = 37, which
     * is 26 names covering 26 consecutive positions. Moving one element inside the range an array
     * uses for them shifts every later name in the run.
     */
    public static final int ID_B7 = 13;
    public static final int ID_C1 = 1;
    public static final int ID_C2 = 0;
    public static final int ID_C3 = 19;
    public static final int ID_C6 = 5;
    public static final int ID_C7 = 14;
    public static final int ID_C8 = 0;
    public static final int ID_D0 = 0;
    public static final int ID_D1 = 2;
    public static final int ID_D2 = 1;
    public static final int ID_D3 = 20;
    public static final int ID_D4 = 0;
    public static final int ID_D6 = 6;
    public static final int ID_D7 = 15;
    public static final int ID_D8 = 1;
    /**
     * The single-letter names form two separate runs. ID_E through ID_P go 0, 1, 2 and on to 11.
     * ID_R through ID_Y restart at 1 and reach 8, and no ID_Q exists. ID_R and ID_F are both 1, so
     * the letter alone does not show which run or array a name belongs to.
     */
    public static final int ID_E = 0;
    /**
     * Names with suffix 0 from ID_D0 to ID_Z0 run from 0 to 22, one per letter, covering 23
     * positions. A second run starts at ID_b0 = 0. It goes ID_c0 = 1, then back to ID_e0 = 0, then
     * climbs from ID_f0 = 1 up to ID_y0 = 20.
     */
    public static final int ID_E0 = 1;
    public static final int ID_E2 = 2;
    public static final int ID_E4 = 1;
    public static final int ID_E5 = 0;
    public static final int ID_E6 = 7;
    public static final int ID_E7 = 16;
    public static final int ID_E8 = 2;
    public static final int ID_F = 1;
    public static final int ID_F0 = 2;
    public static final int ID_F1 = 0;
    public static final int ID_F3 = 0;
    public static final int ID_F4 = 2;
    public static final int ID_F6 = 8;
    public static final int ID_F7 = 17;
    public static final int ID_G = 2;
    public static final int ID_G0 = 3;
    public static final int ID_G1 = 1;
    public static final int ID_G3 = 1;
    public static final int ID_G5 = 0;
    public static final int ID_G6 = 9;
    public static final int ID_G7 = 18;
    public static final int ID_H = 3;
    public static final int ID_H0 = 4;
    public static final int ID_H3 = 2;
    public static final int ID_H6 = 10;
    public static final int ID_H7 = 19;
    /**
     * Capital names with suffix 8 restart at ID_H8 = 0 and count up through ID_O8 = 7, after
     * ID_C8, ID_D8 and ID_E8 had already used 0 to 2. The lower-case run with the same suffix is a
     * separate count beginning at 38.
     */
    public static final int ID_H8 = 0;
    public static final int ID_I = 4;
    public static final int ID_I0 = 5;
    public static final int ID_I1 = 0;
    public static final int ID_I4 = 0;
    public static final int ID_I6 = 11;
    public static final int ID_I7 = 20;
    public static final int ID_I8 = 1;
    public static final int ID_J = 5;
    public static final int ID_J0 = 6;
    public static final int ID_J1 = 1;
    public static final int ID_J3 = 1;
    public static final int ID_J4 = 1;
    public static final int ID_J5 = 0;
    public static final int ID_J6 = 12;
    public static final int ID_J7 = 21;
    public static final int ID_J8 = 2;
    public static final int ID_K = 6;
    public static final int ID_K0 = 7;
    public static final int ID_K1 = 2;
    public static final int ID_K3 = 2;
    public static final int ID_K4 = 2;
    public static final int ID_K5 = 1;
    public static final int ID_K6 = 13;
    public static final int ID_K7 = 22;
    public static final int ID_K8 = 3;
    public static final int ID_L = 7;
    public static final int ID_L0 = 8;
    public static final int ID_L2 = 3;
    public static final int ID_L3 = 3;
    public static final int ID_L4 = 3;
    public static final int ID_L5 = 2;
    public static final int ID_L6 = 14;
    public static final int ID_L7 = 23;
    public static final int ID_L8 = 4;
    public static final int ID_M = 8;
    public static final int ID_M0 = 9;
    public static final int ID_M2 = 4;
    public static final int ID_M3 = 4;
    public static final int ID_M4 = 4;
    public static final int ID_M5 = 3;
    public static final int ID_M6 = 15;
    public static final int ID_M7 = 24;
    public static final int ID_M8 = 5;
    public static final int ID_N = 9;
    public static final int ID_N0 = 10;
    public static final int ID_N1 = 0;
    public static final int ID_N2 = 5;
    public static final int ID_N3 = 6;
    public static final int ID_N5 = 4;
    public static final int ID_N6 = 16;
    public static final int ID_N7 = 25;
    public static final int ID_N8 = 6;
    public static final int ID_O = 10;
    public static final int ID_O0 = 11;
    public static final int ID_O1 = 1;
    public static final int ID_O3 = 7;
    public static final int ID_O5 = 5;
    public static final int ID_O6 = 17;
    public static final int ID_O7 = 26;
    public static final int ID_O8 = 7;
    public static final int ID_P = 11;
    public static final int ID_P0 = 12;
    public static final int ID_P3 = 8;
    public static final int ID_P5 = 6;
    public static final int ID_P6 = 18;
    public static final int ID_P7 = 27;
    public static final int ID_Q0 = 13;
    public static final int ID_Q3 = 9;
    public static final int ID_Q5 = 7;
    public static final int ID_Q6 = 19;
    public static final int ID_Q7 = 28;
    /**
     * ID_R starts the second single-letter run at 1, not 0. ID_S through ID_Y continue 2 to 8, so
     * position 0 has no name in this run.
     */
    public static final int ID_R = 1;
    public static final int ID_R0 = 14;
    public static final int ID_R5 = 8;
    public static final int ID_R6 = 20;
    public static final int ID_R7 = 29;
    public static final int ID_S = 2;
    public static final int ID_S0 = 15;
    public static final int ID_S3 = 0;
    public static final int ID_S5 = 9;
    public static final int ID_S6 = 21;
    public static final int ID_S7 = 30;
    public static final int ID_T = 3;
    public static final int ID_T0 = 16;
    public static final int ID_T3 = 1;
    public static final int ID_T6 = 22;
    public static final int ID_T7 = 31;
    public static final int ID_U = 4;
    public static final int ID_U0 = 17;
    public static final int ID_U3 = 2;
    public static final int ID_U5 = 0;
    public static final int ID_U6 = 23;
    public static final int ID_U7 = 32;
    public static final int ID_V = 5;
    public static final int ID_V0 = 18;
    public static final int ID_V3 = 3;
    public static final int ID_V5 = 1;
    public static final int ID_V6 = 24;
    public static final int ID_V7 = 33;
    public static final int ID_W = 6;
    public static final int ID_W0 = 19;
    public static final int ID_W3 = 4;
    public static final int ID_W5 = 2;
    public static final int ID_W6 = 25;
    public static final int ID_W7 = 34;
    public static final int ID_X = 7;
    public static final int ID_X0 = 20;
    public static final int ID_X2 = 0;
    public static final int ID_X3 = 5;
    public static final int ID_X4 = 0;
    public static final int ID_X5 = 3;
    public static final int ID_X7 = 35;
    public static final int ID_Y = 8;
    public static final int ID_Y0 = 21;
    public static final int ID_Y2 = 1;
    public static final int ID_Y3 = 6;
    public static final int ID_Y4 = 1;
    public static final int ID_Y5 = 4;
    /**
     * ID_Y6 and ID_Z6 are 0 and 1, far below ID_W6 = 25 at the end of the capital run that began
     * at ID_A6 = 3. Lower-case suffix-6 names such as ID_g6 = 0 up to ID_n6 = 7 form yet another
     * short count.
     */
    public static final int ID_Y6 = 0;
    public static final int ID_Y7 = 36;
    public static final int ID_Z0 = 22;
    public static final int ID_Z3 = 7;
    public static final int ID_Z4 = 2;
    public static final int ID_Z5 = 5;
    public static final int ID_Z6 = 1;
    public static final int ID_Z7 = 37;
    /**
     * Lower-case names with suffix 1 run from ID_a1 = 23 to ID_o1 = 37 one step at a time. The
     * next one, ID_p1, is 39, so 38 is skipped. A new name for 38 must keep that exact value.
     */
    public static final int ID_a1 = 23;
    public static final int ID_a4 = 8;
    public static final int ID_a5 = 3;
    public static final int ID_a6 = 6;
    public static final int ID_a7 = 2;
    /**
     * Lower-case names with suffix 8 run from ID_a8 = 38 up to ID_s8 = 56. ID_t8 then jumps to 59,
     * leaving 57 and 58 unnamed, and the count resumes through ID_z8 = 65 and the capital ID_A8 =
     * 66.
     */
    public static final int ID_a8 = 38;
    public static final int ID_b0 = 0;
    public static final int ID_b1 = 24;
    public static final int ID_b3 = 0;
    public static final int ID_b4 = 9;
    public static final int ID_b5 = 4;
    public static final int ID_b6 = 9;
    public static final int ID_b7 = 3;
    public static final int ID_b8 = 39;
    public static final int ID_c0 = 1;
    public static final int ID_c1 = 25;
    public static final int ID_c2 = 0;
    public static final int ID_c3 = 1;
    public static final int ID_c6 = 10;
    public static final int ID_c7 = 4;
    public static final int ID_c8 = 40;
    public static final int ID_d1 = 26;
    public static final int ID_d2 = 1;
    public static final int ID_d3 = 2;
    public static final int ID_d4 = 0;
    public static final int ID_d5 = 0;
    public static final int ID_d7 = 5;
    public static final int ID_d8 = 41;
    public static final int ID_e0 = 0;
    public static final int ID_e1 = 27;
    public static final int ID_e3 = 3;
    public static final int ID_e4 = 1;
    public static final int ID_e5 = 1;
    public static final int ID_e7 = 6;
    public static final int ID_e8 = 42;
    public static final int ID_f0 = 1;
    public static final int ID_f1 = 28;
    public static final int ID_f2 = 0;
    public static final int ID_f4 = 2;
    public static final int ID_f5 = 2;
    public static final int ID_f7 = 7;
    public static final int ID_f8 = 43;
    public static final int ID_g0 = 2;
    public static final int ID_g1 = 29;
    public static final int ID_g2 = 1;
    public static final int ID_g4 = 3;
    public static final int ID_g5 = 3;
    public static final int ID_g6 = 0;
    public static final int ID_g7 = 8;
    public static final int ID_g8 = 44;
    public static final int ID_h0 = 3;
    public static final int ID_h1 = 30;
    public static final int ID_h2 = 2;
    public static final int ID_h3 = 0;
    public static final int ID_h4 = 4;
    public static final int ID_h5 = 4;
    public static final int ID_h6 = 1;
    public static final int ID_h7 = 9;
    public static final int ID_h8 = 45;
    public static final int ID_i0 = 4;
    public static final int ID_i1 = 31;
    public static final int ID_i2 = 3;
    public static final int ID_i3 = 1;
    public static final int ID_i4 = 5;
    public static final int ID_i5 = 5;
    public static final int ID_i6 = 2;
    public static final int ID_i7 = 10;
    public static final int ID_i8 = 46;
    public static final int ID_j0 = 5;
    public static final int ID_j1 = 32;
    public static final int ID_j2 = 4;
    public static final int ID_j3 = 2;
    public static final int ID_j4 = 6;
    public static final int ID_j5 = 6;
    public static final int ID_j6 = 3;
    /**
     * ID_a7 through ID_i7 run 2 to 10, then ID_j7 is 12 and ID_k7 is 14, skipping 11 and 13.
     * Meanwhile ID_m7 through ID_z7 count 0 to 11, so 11 is named by ID_z7 and 12 by both ID_j7
     * and ID_A7.
     */
    public static final int ID_j7 = 12;
    public static final int ID_j8 = 47;
    public static final int ID_k0 = 6;
    public static final int ID_k1 = 33;
    public static final int ID_k2 = 5;
    public static final int ID_k4 = 7;
    public static final int ID_k5 = 7;
    public static final int ID_k6 = 4;
    public static final int ID_k7 = 14;
    public static final int ID_k8 = 48;
    public static final int ID_l = 0;
    public static final int ID_l0 = 7;
    public static final int ID_l1 = 34;
    public static final int ID_l2 = 6;
    public static final int ID_l3 = 0;
    public static final int ID_l4 = 11;
    public static final int ID_l5 = 8;
    public static final int ID_l6 = 5;
    public static final int ID_l8 = 49;
    public static final int ID_m = 1;
    public static final int ID_m0 = 8;
    public static final int ID_m1 = 35;
    public static final int ID_m2 = 7;
    public static final int ID_m3 = 1;
    public static final int ID_m4 = 12;
    public static final int ID_m5 = 9;
    public static final int ID_m6 = 6;
    public static final int ID_m7 = 0;
    public static final int ID_m8 = 50;
    public static final int ID_n = 2;
    public static final int ID_n0 = 9;
    public static final int ID_n1 = 36;
    public static final int ID_n2 = 8;
    public static final int ID_n3 = 2;
    public static final int ID_n5 = 10;
    public static final int ID_n6 = 7;
    public static final int ID_n8 = 51;
    public static final int ID_o = 3;
    public static final int ID_o0 = 10;
    public static final int ID_o1 = 37;
    public static final int ID_o2 = 9;
    public static final int ID_o3 = 3;
    public static final int ID_o4 = 0;
    public static final int ID_o5 = 11;
    public static final int ID_o7 = 0;
    public static final int ID_o8 = 52;
    public static final int ID_p = 4;
    public static final int ID_p0 = 11;
    public static final int ID_p1 = 39;
    public static final int ID_p2 = 10;
    public static final int ID_p3 = 4;
    public static final int ID_p4 = 1;
    public static final int ID_p5 = 12;
    public static final int ID_p7 = 1;
    public static final int ID_p8 = 53;
    public static final int ID_q = 5;
    public static final int ID_q0 = 12;
    public static final int ID_q1 = 40;
    public static final int ID_q2 = 11;
    public static final int ID_q3 = 5;
    public static final int ID_q4 = 2;
    public static final int ID_q5 = 13;
    public static final int ID_q7 = 2;
    public static final int ID_q8 = 54;
    public static final int ID_r = 6;
    public static final int ID_r0 = 13;
    public static final int ID_r1 = 41;
    public static final int ID_r2 = 12;
    public static final int ID_r3 = 6;
    public static final int ID_r7 = 3;
    public static final int ID_r8 = 55;
    public static final int ID_s = 7;
    public static final int ID_s0 = 14;
    /**
     * Lower-case suffix-2 names count from ID_f2 = 0 to ID_r2 = 12, then ID_s2 and ID_t2 take 15
     * and 16. Positions 13 and 14 stay unnamed in that run.
     */
    public static final int ID_s2 = 15;
    public static final int ID_s3 = 7;
    public static final int ID_s7 = 4;
    public static final int ID_s8 = 56;
    public static final int ID_t0 = 15;
    public static final int ID_t1 = 0;
    public static final int ID_t2 = 16;
    public static final int ID_t3 = 8;
    public static final int ID_t4 = 0;
    public static final int ID_t7 = 5;
    public static final int ID_t8 = 59;
    public static final int ID_u0 = 16;
    public static final int ID_u1 = 1;
    public static final int ID_u3 = 9;
    public static final int ID_u4 = 1;
    public static final int ID_u7 = 6;
    public static final int ID_u8 = 60;
    public static final int ID_v = 0;
    public static final int ID_v0 = 17;
    public static final int ID_v1 = 2;
    public static final int ID_v2 = 0;
    public static final int ID_v3 = 10;
    public static final int ID_v7 = 7;
    public static final int ID_v8 = 61;
    public static final int ID_w = 1;
    public static final int ID_w0 = 18;
    public static final int ID_w1 = 3;
    public static final int ID_w3 = 11;
    public static final int ID_w4 = 0;
    public static final int ID_w7 = 8;
    public static final int ID_w8 = 62;
    public static final int ID_x = 2;
    public static final int ID_x0 = 19;
    public static final int ID_x1 = 4;
    public static final int ID_x2 = 0;
    public static final int ID_x3 = 12;
    public static final int ID_x4 = 1;
    public static final int ID_x6 = 0;
    public static final int ID_x7 = 9;
    public static final int ID_x8 = 63;
    public static final int ID_y0 = 20;
    public static final int ID_y1 = 5;
    public static final int ID_y2 = 1;
    public static final int ID_y3 = 13;
    public static final int ID_y6 = 1;
    public static final int ID_y7 = 10;
    public static final int ID_y8 = 64;
    public static final int ID_z1 = 6;
    public static final int ID_z3 = 14;
    public static final int ID_z4 = 0;
    public static final int ID_z5 = 0;
    public static final int ID_z6 = 2;
    public static final int ID_z7 = 11;
    public static final int ID_z8 = 65;
    /**
     * Unlike the int constants, each array is created when this class is initialized, in the order
     * the fields appear, and the first read of any array field triggers that step. IDS_a has 29
     * elements, positions 0 to 28, and its values rise from left to right. For example, 2130968986
     * sits at position 12 here but at 0 in IDS_Z1 and 3 in IDS_k.
     */
    public static final int[] IDS_a = { 2130968655, 2130968662, 2130968663, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968921, 2130968950, 2130968951, 2130968986, 2130969105, 2130969112, 2130969118, 2130969119, 2130969123, 2130969143, 2130969167, 2130969292, 2130969417, 2130969482, 2130969502, 2130969503, 2130969642, 2130969646, 2130969783, 2130969796 };
    /**
     * Holds one element, so 0 is its only valid position. The same id, 16842931, is also the first
     * element of IDS_V2, IDS_W1 and IDS_s5. Each of these is its own array object, and they match
     * only in content.
     */
    public static final int[] IDS_b = { 16842931 };
    public static final int[] IDS_c = { 16843071 };
    /**
     * Five of its six ids, 2130968655, 2130968662, 2130969105, 2130969646 and 2130969796, also
     * appear in IDS_a. They sit at positions 0, 1, 3, 4 and 5 here but at 0, 1, 13, 26 and 28
     * there, so one position name cannot serve both arrays.
     */
    public static final int[] IDS_e = { 2130968655, 2130968662, 2130968801, 2130969105, 2130969646, 2130969796 };
    public static final int[] IDS_f = { 2130969015, 2130969150 };
    public static final int[] IDS_g = { 16842994, 2130968717, 2130968718, 2130969281, 2130969282, 2130969412, 2130969576, 2130969580 };
    /**
     * Its six ids match IDS_q6 element for element, in the same order. The two fields still refer
     * to distinct arrays, so a reference comparison between them is false while
     * java.util.Arrays.equals is true.
     */
    public static final int[] IDS_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] IDS_i = { 16842960, 16843161 };
    public static final int[] IDS_j = { 16843161, 16843849, 16843850, 16843851 };
    public static final int[] IDS_k = { 16842964, 16843919, 16844096, 2130968986, 2130969016, 2130969271, 2130969272, 2130969624 };
    public static final int[] IDS_t = { 2130969614, 2130969615, 2130969621, 2130969622 };
    public static final int[] IDS_u = { 2130969267, 2130969268, 2130969269 };
    public static final int[] IDS_y = { 16843033, 2130969604, 2130969781, 2130969782 };
    public static final int[] IDS_z = { 16843074, 2130969777, 2130969778, 2130969779 };
    /**
     * Starts with 16842804, which is also the first element of IDS_B, IDS_C0, IDS_C4, IDS_B8 and
     * IDS_G8. In all six arrays, position 0 reaches that same id.
     */
    public static final int[] IDS_A = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    public static final int[] IDS_B = { 16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968963, 2130968964, 2130968965, 2130968966, 2130968968, 2130968969, 2130968970, 2130968971, 2130968990, 2130969049, 2130969080, 2130969089, 2130969195, 2130969274, 2130969695, 2130969752 };
    /**
     * One of the longest tables here, so many positions depend on its exact order. Inserting an id
     * near the front would shift every later position by one, and each constant used with this
     * array would then have to be raised to match.
     */
    public static final int[] IDS_C = { 16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968618, 2130968624, 2130968625, 2130968626, 2130968627, 2130968647, 2130968692, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968720, 2130968721, 2130968748, 2130968758, 2130968814, 2130968815, 2130968816, 2130968818, 2130968819, 2130968820, 2130968821, 2130968838, 2130968840, 2130968851, 2130968893, 2130968941, 2130968946, 2130968947, 2130968953, 2130968958, 2130968975, 2130968976, 2130968982, 2130968983, 2130968985, 2130969118, 2130969137, 2130969277, 2130969278, 2130969279, 2130969280, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969452, 2130969453, 2130969454, 2130969481, 2130969483, 2130969511, 2130969513, 2130969514, 2130969515, 2130969540, 2130969545, 2130969547, 2130969548, 2130969591, 2130969592, 2130969658, 2130969718, 2130969720, 2130969721, 2130969722, 2130969724, 2130969725, 2130969726, 2130969727, 2130969739, 2130969740, 2130969798, 2130969799, 2130969801, 2130969802, 2130969845, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870 };
    public static final int[] IDS_D = { 2130968656, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130969120, 2130969121, 2130969340, 2130969425, 2130969843, 2130969844 };
    public static final int[] IDS_H5 = { 16842970, 16843039, 16843296, 16843364, 2130968794, 2130968868, 2130968933, 2130969097, 2130969132, 2130969198, 2130969508, 2130969509, 2130969538, 2130969539, 2130969641, 2130969650, 2130969852 };
    /**
     * Ten ids in two runs, 2130968895 to 2130968899 and 2130968901 to 2130968905, with 2130968900
     * left out. As a result, position 5 holds 2130968901, not the id one above position 4.
     */
    public static final int[] IDS_I5 = { 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905 };
    public static final int[] IDS_Q = { 16843065, 2130969110, 2130969144, 2130969369, 2130969568, 2130969570, 2130969810, 2130969813, 2130969815 };
    public static final int[] IDS_o6 = { 16842930, 16843126, 16843131, 16843362, 2130969482 };
    public static final int[] IDS_Z = { 2130968664, 2130968986, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969113, 2130969416, 2130969439, 2130969441, 2130969442 };
    /**
     * Worked example of positions differing between arrays. All seven ids of IDS_K2 appear here in
     * the same order, at positions 13 to 19. So 2130969297 is IDS_K2[0] but IDS_d0[13], and
     * 2130969445 is IDS_K2[6] but IDS_d0[19].
     */
    public static final int[] IDS_d0 = { 16843039, 16843040, 16843840, 2130968664, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968685, 2130968686, 2130968687, 2130969096, 2130969297, 2130969298, 2130969299, 2130969439, 2130969441, 2130969442, 2130969445, 2130969561, 2130969564 };
    public static final int[] IDS_s5 = { 16842931, 16842964, 16842973, 16843039, 2130968694, 2130968954, 2130968955, 2130968973, 2130968986, 2130969104, 2130969158, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969181, 2130969184, 2130969185, 2130969363, 2130969561, 2130969564, 2130969637, 2130969638, 2130969639, 2130969640, 2130969805 };
    public static final int[] IDS_A0 = { 16843071, 16843072, 2130968724, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968884, 2130968885, 2130968887, 2130968888, 2130968890 };
    public static final int[] IDS_C0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968774, 2130968775, 2130968776, 2130968778, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130969003, 2130969111, 2130969124, 2130969129, 2130969527, 2130969561, 2130969564, 2130969572, 2130969742, 2130969758 };
    public static final int[] IDS_s1 = { 2130968750, 2130968770, 2130968771, 2130968772, 2130969557, 2130969581, 2130969583 };
    public static final int[] IDS_A1 = { 2130969145, 2130969147, 2130969148 };
    public static final int[] IDS_E1 = { 2130968790, 2130968793 };
    public static final int[] IDS_H1 = { 2130968791, 2130969328, 2130969558 };
    public static final int[] IDS_L1 = { 2130968805, 2130968806, 2130968807, 2130968891, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969034, 2130969091, 2130969343, 2130969535, 2130969537, 2130969625, 2130969783, 2130969785, 2130969786, 2130969793, 2130969797 };
    public static final int[] IDS_M1 = { 2130969205, 2130969206 };
    public static final int[] IDS_P1 = { 16843173, 16843551, 16844359, 2130968632, 2130969190 };
    public static final int[] IDS_Q1 = { 16843015, 2130968715, 2130968722, 2130968723 };
    /**
     * IDS_R1, IDS_S1 and IDS_U1 share long runs of the same ids but differ in what comes before
     * and between them. The same id therefore lands at different positions in each, and a position
     * taken from one does not carry over to the others.
     */
    public static final int[] IDS_R1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968673, 2130968674, 2130968675, 2130968743, 2130968873, 2130968874, 2130968962, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969101, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969265, 2130969270, 2130969406, 2130969407, 2130969460, 2130969468, 2130969474, 2130969505, 2130969506, 2130969507, 2130969818, 2130969820, 2130969822, 2130969851 };
    public static final int[] IDS_S1 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968673, 2130968674, 2130968675, 2130968743, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968870, 2130968873, 2130968874, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969101, 2130969199, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969265, 2130969266, 2130969270 };
    public static final int[] IDS_T1 = { 2130968876, 2130969473 };
    public static final int[] IDS_U1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968673, 2130968674, 2130968675, 2130968743, 2130968869, 2130968873, 2130968874, 2130968939, 2130968962, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969101, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969249, 2130969250, 2130969251, 2130969252, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969265, 2130969270, 2130969406, 2130969407, 2130969460, 2130969468, 2130969474, 2130969507, 2130969820, 2130969822 };
    public static final int[] IDS_V1 = { 2130969189, 2130969623 };
    public static final int[] IDS_W1 = { 16842931, 2130969202, 2130969203, 2130969204, 2130969253, 2130969263, 2130969264 };
    public static final int[] IDS_X1 = { 2130968645, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922, 2130968923, 2130968924, 2130969365 };
    public static final int[] IDS_Y1 = { 2130968643, 2130968644, 2130968672, 2130968813, 2130968967, 2130969095, 2130969590, 2130969765 };
    /**
     * A one-element table whose only id, 2130968986, also appears inside IDS_a, IDS_k, IDS_Z,
     * IDS_s5, IDS_a2, IDS_e2, IDS_k3, IDS_c5 and IDS_f6. Only position 0 is valid here.
     */
    public static final int[] IDS_Z1 = { 2130968986 };
    public static final int[] IDS_a2 = { 2130968804, 2130968986, 2130969026, 2130969111, 2130969572, 2130969577 };
    public static final int[] IDS_b2 = { 2130968677, 2130968678 };
    public static final int[] IDS_e2 = { 16842766, 2130968664, 2130968665, 2130968691, 2130968986, 2130969003, 2130969040, 2130969041, 2130969111, 2130969122, 2130969342, 2130969500, 2130969527, 2130969561, 2130969564, 2130969572, 2130969839 };
    /**
     * Its single id equals IDS_b2[0]. IDS_b2 adds 2130968678 at position 1.
     */
    public static final int[] IDS_u2 = { 2130968677 };
    public static final int[] IDS_w2 = { 2130969178, 2130969275 };
    public static final int[] IDS_z2 = { 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087 };
    public static final int[] IDS_A2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969079, 2130969088, 2130969089, 2130969090, 2130969827 };
    public static final int[] IDS_B2 = { 16843017, 16843264, 2130969092 };
    public static final int[] IDS_F2 = { 16842755, 16842960, 16842961 };
    /**
     * Keeps the first and last ids of IDS_F2 and drops its middle one, 16842960. So 16842961 is
     * position 1 here but position 2 in IDS_F2.
     */
    public static final int[] IDS_G2 = { 16842755, 16842961 };
    public static final int[] IDS_H2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] IDS_I2 = { 16843173, 16844052 };
    public static final int[] IDS_J2 = { 2130968634, 2130968688, 2130968709, 2130968892, 2130968912, 2130969138, 2130969139, 2130969140, 2130969141, 2130969437, 2130969529, 2130969530, 2130969532, 2130969853 };
    public static final int[] IDS_K2 = { 2130969297, 2130969298, 2130969299, 2130969439, 2130969441, 2130969442, 2130969445 };
    public static final int[] IDS_O2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968914, 2130969094, 2130969406, 2130969408, 2130969818, 2130969820, 2130969822 };
    /**
     * IDS_P2 and IDS_R2 both have 21 elements and agree on their first 16, positions 0 to 15.
     * After that, IDS_P2 continues with 2130969855 to 2130969859 and IDS_R2 with 2130969854 to
     * 2130969858. Position 16 thus gives 2130969855 in IDS_P2 but 2130969854 in IDS_R2.
     */
    public static final int[] IDS_P2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968914, 2130969094, 2130969406, 2130969408, 2130969820, 2130969822, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859 };
    public static final int[] IDS_Q2 = { 2130968914, 2130968962, 2130969094, 2130969187, 2130969408, 2130969460, 2130969462, 2130969463, 2130969464, 2130969465, 2130969584, 2130969820 };
    public static final int[] IDS_R2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968914, 2130969094, 2130969406, 2130969408, 2130969820, 2130969822, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858 };
    public static final int[] IDS_S2 = { 2130969094, 2130969408, 2130969409, 2130969410, 2130969427, 2130969429, 2130969430, 2130969824, 2130969825, 2130969826, 2130969847, 2130969848, 2130969849 };
    public static final int[] IDS_T2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968673, 2130968674, 2130968675, 2130968743, 2130968873, 2130968874, 2130969101, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969265, 2130969270, 2130969341, 2130969345, 2130969368, 2130969372 };
    public static final int[] IDS_U2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968951, 2130968956, 2130969346, 2130969571 };
    public static final int[] IDS_V2 = { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] IDS_W2 = { 2130969142, 2130969146 };
    public static final int[] IDS_Z2 = { 16843436, 16843437 };
    public static final int[] IDS_a3 = { 2130968657, 2130968658, 2130968659, 2130968660 };
    public static final int[] IDS_f3 = { 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305 };
    public static final int[] IDS_g3 = { 16843296, 2130969578, 2130969579 };
    public static final int[] IDS_k3 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968900, 2130968986, 2130969123, 2130969125, 2130969126, 2130969127, 2130969130, 2130969131, 2130969527, 2130969561, 2130969564, 2130969626, 2130969627 };
    public static final int[] IDS_E3 = { 2130968749, 2130969557, 2130969583 };
    public static final int[] IDS_I3 = { 16843277, 2130968927, 2130968928, 2130968929, 2130968930, 2130969423, 2130969512, 2130969875, 2130969876, 2130969877 };
    public static final int[] IDS_R3 = { 16843191, 16843192, 16843193, 16843194, 2130969159, 2130969171, 2130969172, 2130969179, 2130969180, 2130969184 };
    public static final int[] IDS_c4 = { 16843237, 2130968727, 2130968751, 2130968753, 2130968754, 2130968755, 2130968756, 2130969527, 2130969561, 2130969564, 2130969620, 2130969626, 2130969627 };
    public static final int[] IDS_n4 = { 2130968722, 2130968742, 2130969840 };
    public static final int[] IDS_r4 = { 2130968952, 2130968954, 2130968955, 2130968957, 2130969196 };
    public static final int[] IDS_s4 = { 2130968722, 2130969840 };
    /**
     * The pair 2130969561 and 2130969564 recurs next to each other in many arrays, including
     * IDS_d0, IDS_s5, IDS_C0, IDS_c4, IDS_T5 and IDS_n7. Here they are positions 0 and 1, while in
     * IDS_d0 they are 20 and 21.
     */
    public static final int[] IDS_v4 = { 2130969561, 2130969564 };
    public static final int[] IDS_y4 = { 16843958, 16844159, 2130969274 };
    public static final int[] IDS_C4 = { 16842804, 16844159, 2130969274 };
    public static final int[] IDS_G4 = { 2130968792, 2130969188 };
    public static final int[] IDS_H4 = { 2130969293, 2130969295, 2130969416, 2130969643, 2130969784 };
    public static final int[] IDS_N4 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] IDS_O4 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968633, 2130968877, 2130969130, 2130969131, 2130969426, 2130969569, 2130969804 };
    public static final int[] IDS_P4 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969499, 2130969636 };
    public static final int[] IDS_Q4 = { 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378 };
    public static final int[] IDS_R4 = { 2130968636, 2130968637, 2130968962, 2130969405, 2130969407, 2130969460, 2130969505, 2130969506, 2130969507, 2130969820 };
    public static final int[] IDS_S4 = { 2130969428, 2130969431 };
    public static final int[] IDS_T4 = { 2130968640, 2130968913, 2130969199, 2130969383, 2130969406, 2130969573 };
    public static final int[] IDS_U4 = { 2130968931, 2130969200 };
    public static final int[] IDS_V4 = { 2130969692, 2130969693, 2130969694 };
    public static final int[] IDS_W4 = { 16843093, 16843097, 16843173, 2130969296, 2130969561 };
    public static final int[] IDS_c5 = { 2130968664, 2130968986, 2130969157, 2130969158, 2130969163, 2130969164, 2130969168, 2130969169, 2130969170, 2130969182, 2130969183, 2130969184, 2130969194, 2130969363 };
    public static final int[] IDS_r5 = { 2130969104, 2130969166, 2130969364, 2130969439, 2130969445 };
    public static final int[] IDS_t5 = { 2130968789, 2130969690 };
    public static final int[] IDS_u5 = { 2130968646, 2130968959, 2130968960, 2130968961, 2130969273, 2130969337, 2130969344, 2130969411, 2130969421, 2130969433, 2130969528, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969806, 2130969807, 2130969808 };
    public static final int[] IDS_v5 = { 16843126, 16843465, 2130969436 };
    public static final int[] IDS_w5 = { 2130969613 };
    public static final int[] IDS_x5 = { 16842972, 16843551, 2130969241, 2130969406, 2130969851 };
    public static final int[] IDS_y5 = { 2130969328 };
    public static final int[] IDS_A5 = { 2130969370, 2130969842 };
    public static final int[] IDS_B5 = { 2130969438, 2130969444 };
    public static final int[] IDS_C5 = { 16842948, 16842987, 16842993, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969201, 2130969526, 2130969589, 2130969605 };
    public static final int[] IDS_D5 = { 2130969152 };
    public static final int[] IDS_F5 = { 2130968684 };
    public static final int[] IDS_T5 = { 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969561, 2130969564, 2130969626, 2130969627 };
    public static final int[] IDS_d6 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969102, 2130969103, 2130969192, 2130969193, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969774, 2130969775, 2130969776, 2130969780, 2130969810, 2130969811, 2130969812, 2130969814 };
    public static final int[] IDS_e6 = { 2130969586, 2130969587, 2130969588 };
    public static final int[] IDS_f6 = { 16843039, 2130968615, 2130968638, 2130968661, 2130968664, 2130968665, 2130968986, 2130969338 };
    public static final int[] IDS_p6 = { 16842960, 2130968875 };
    public static final int[] IDS_q6 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Its only id, 16843161, is also IDS_i[1] and IDS_j[0].
     */
    public static final int[] IDS_r6 = { 16843161 };
    public static final int[] IDS_s6 = { 2130968934 };
    public static final int[] IDS_t6 = { 16843044, 16843045, 16843074, 2130969575, 2130969598, 2130969654, 2130969655, 2130969659, 2130969771, 2130969772, 2130969773, 2130969809, 2130969816, 2130969817 };
    /**
     * Its single id, 2130969840, is also the last element of IDS_s4, at position 1, and of IDS_n4,
     * at position 2.
     */
    public static final int[] IDS_u6 = { 2130969840 };
    public static final int[] IDS_v6 = { 16842754, 16842994, 16843087 };
    /**
     * Has 26 ids. The first 22 rise one by one from 2130969662 to 2130969683, then 2130969685,
     * 2130969687, 2130969688 and 2130969689 follow. Positions 22 to 25 therefore do not follow the
     * first run's step of one.
     */
    public static final int[] IDS_w6 = { 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969685, 2130969687, 2130969688, 2130969689 };
    public static final int[] IDS_X6 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969080, 2130969089, 2130969695, 2130969752 };
    public static final int[] IDS_l7 = { 2130969747 };
    /**
     * Has exactly 67 ids, positions 0 to 66. The first seven are the smaller values from 16842766
     * to 16843098, and the larger values follow in rising order. This is the array in which
     * ID_A8's value of 66 is the final position.
     */
    public static final int[] IDS_n7 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969017, 2130969106, 2130969107, 2130969108, 2130969109, 2130969114, 2130969115, 2130969116, 2130969117, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969470, 2130969471, 2130969472, 2130969496, 2130969497, 2130969498, 2130969561, 2130969564, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969647, 2130969648, 2130969649 };
    public static final int[] IDS_B8 = { 16842804, 2130969001, 2130969002 };
    public static final int[] IDS_F8 = { 16842927, 16843072, 2130968716, 2130968802, 2130968803, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130969292, 2130969294, 2130969339, 2130969363, 2130969414, 2130969415, 2130969482, 2130969642, 2130969644, 2130969645, 2130969783, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969794, 2130969795 };
    public static final int[] IDS_G8 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664 };
    public static final int[] IDS_P8 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969818 };
    public static final int[] IDS_Q8 = { 16842960, 2130968653, 2130968871, 2130968872, 2130968978, 2130969200, 2130969403, 2130969460, 2130969606, 2130969819, 2130969821 };
    public static final int[] IDS_R8 = { 2130968875, 2130969521, 2130969522, 2130969523, 2130969524 };
    public static final int[] IDS_S8 = { 16842752, 16842970, 2130969440, 2130969443, 2130969763 };
    public static final int[] IDS_T8 = { 16842964, 2130968664, 2130968665 };
    public static final int[] IDS_U8 = { 16842948 };
    public static final int[] IDS_V8 = { 16842960, 16842994, 16842995 };
    public static final int[] IDS_z0 = { 2130968631 };
    public static final int[] IDS_a0 = { 16843072, 2130969161 };
    /**
     * Has length zero, so every index, including 0, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs no times.
     */
    public static final int[] IDS_d = new int[0];
}
