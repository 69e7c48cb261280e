#version 120
// Wood2: Jahresringe um die x-Achse, durch Rauschen gewellt, dazu eine feine Maserung.

uniform vec3 LightWoodColor;
uniform vec3 DarkWoodColor;
uniform float RingFreq;
uniform float LightGrains;
uniform float DarkGrains;
uniform float GrainThreshold;
uniform float GrainScale;
uniform float Noisiness;
uniform vec3 NoiseScale;

varying vec3 ModellPosition;
varying float Helligkeit;

// Wert in [0,1) aus einer Zelle, als Ersatz fuer eine Rauschtextur
float rauschen(vec3 zelle)
{
    return fract(sin(dot(zelle, vec3(12.9898, 78.233, 37.719))) * 43758.5453);
}

void main()
{
    vec3 p = ModellPosition;

    float abstand = length(p.yz) + Noisiness * 0.05 * rauschen(floor(p * NoiseScale * 10.0));
    float ring = fract(abstand * RingFreq);
    ring = 2.0 * min(ring, 1.0 - ring);
    vec3 farbe = mix(LightWoodColor, DarkWoodColor, ring);

    if (rauschen(floor(p * GrainScale)) > GrainThreshold)
    {
        farbe *= ring < 0.5 ? 1.0 - 0.2 * LightGrains : 1.0 - 0.2 * DarkGrains;
    }

    gl_FragColor = vec4(farbe * Helligkeit, 1.0);
}
